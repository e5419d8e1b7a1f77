/*
 * Draws a padded header with the app logo on the left and, beside it, a fixed group label stacked
 * above the given plan name.
 */
package app.purchase.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R

class PlanGroupHeader(private val planName: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // 16dp of padding on all sides surrounds the whole header.
        Column(modifier = Modifier.padding(16.dp)) {
            // Vertical centering lines the two-line text block up with the middle of the logo.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The logo is a fixed 68dp square, and accessibility services read the literal
                // text Logo for it.
                Image(
                    painter = painterResource(id = R.drawable.tallatia_phone_button),
                    contentDescription = "Logo",
                    modifier = Modifier.size(68.dp)
                )
                // A 12dp gap separates the logo from the text column.
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Text(
                        text = stringResource(id = R.string.label_tallatia_plan_group),
                        fontSize = 16.sp
                    )
                    // The plan name is smaller and bold, and it uses the theme's secondary text
                    // color, which sets it apart from the plain group label above it.
                    Text(
                        text = planName,
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                        color = AppTheme.currentColors().textSecondary
                    )
                }
            }
        }
    }
}
