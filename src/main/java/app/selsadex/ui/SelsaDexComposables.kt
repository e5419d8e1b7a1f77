/*
 * Holds composable content for a popup: a notice text on the theme's secondary colour, a "may be
 * later" button label in the primary colour, and a white "continue" label. Two getter properties
 * expose the notice and the later-button label under other names. They return the same lambda
 * instances on every read.
 */
package app.selsadex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R

object SelsaDexComposables {
    val inviteNoticeContent = @Composable {
        Text(
            text = stringResource(R.string.notice_contacts_permission_email_gf_invite),
            modifier = Modifier
                .background(AppTheme.currentColors().material.secondary)
                .padding(10.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 13.sp,
                lineHeight = 18.sp
            )
        )
    }

    /**
     * The RowScope receiver lets this be passed where a button's row content is expected; the
     * receiver itself is not used.
     */
    val mayBeLaterButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier,
            text = stringResource(R.string.label_may_be_later),
            color = AppTheme.currentColors().material.primary,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        )
    }
    /** The info balloon of the find-your-friends popup: the contacts-permission notice. */
    val balloonContent: @Composable () -> Unit get() = inviteNoticeContent

    /** The popup's dismiss button ("Maybe later"). */
    val backButtonContent: @Composable RowScope.() -> Unit get() = mayBeLaterButtonContent

    /**
     * Unlike the other labels, the styling is passed as direct Text parameters rather than a
     * TextStyle, and no line height is set.
     */
    val continueButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier,
            text = stringResource(R.string.label_continue),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}
