/*
 * Shows the plan-description label as a bold, start-aligned 20sp heading, reading the text through
 * the passed Context's resources.
 */
package app.purchase.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R

@Composable
fun PlanDescriptionText(
    context: Context,
) {
    // Bottom padding is 15dp against 20dp on the other sides, so whatever follows sits slightly
    // closer than the left, top and right margins.
    Text(
        text = context.resources.getString(R.string.label_plan_description),
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 15.dp),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start
    )
}
