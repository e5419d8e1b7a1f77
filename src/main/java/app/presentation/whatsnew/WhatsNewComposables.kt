/*
 * Holds the Compose content for the "view all updates" button: a single Text showing a string
 * resource in the primary color, at 14sp medium weight.
 */
package app.presentation.whatsnew

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import androidx.compose.ui.text.font.FontWeight

internal object WhatsNewComposables {
    /**
     * JvmField turns the lambda into a static field that Java code can read directly, with no
     * getter; it is built once and reused.
     */
    @JvmField
    val viewAllButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = R.string.label_whats_new_view_all_updates
            ),
            color = colorResource(
                id = R.color.primary
            ),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.1.sp,
            lineHeight = 20.sp
        )
    }
}
