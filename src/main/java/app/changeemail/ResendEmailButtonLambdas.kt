/*
 * Holds the content lambda for the resend email button: a centered, 16sp, normal-weight label from
 * string resources, drawn in the theme's onPrimary color.
 */
package app.changeemail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import app.ui.theme.AppTheme
import androidx.compose.ui.text.font.FontWeight

internal object ResendEmailButtonLambdas {
    /**
     * Typed as a RowScope extension so it can be passed straight into a button's row content slot.
     */
    val ResendEmailButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.label_my_info_email_change_resend),
            color = AppTheme.currentColors().material.onPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}
