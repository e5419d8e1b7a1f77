/*
 * Renders one feature line of a plan: a check icon tinted with the current theme's text colour,
 * then the feature text at 17sp, vertically centred in a row.
 */
package app.purchase.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R

@Composable
fun PlanFeatureRow(
    featureText: String,
) {
    // Only 3dp of top padding and none at the bottom, so rows stacked one after another sit
    // tightly together.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(start = 20.dp, top = 3.dp, end = 20.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.check_standard),
            contentDescription = "Feature",
            tint = AppTheme.currentColors().text,
        )
        Text(
            text = featureText,
            modifier = Modifier.padding(start = 8.dp),
            fontSize = 17.sp
        )
    }
}
