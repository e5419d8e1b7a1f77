/*
 * Keeps composable content as lambda values on an object, so callers can pass the same slot
 * content to other composables instead of writing it inline.
 */
package app.foldersettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tallatia.tallatia.R
import androidx.compose.ui.graphics.Color
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import app.ui.theme.AppTheme

object InteractionsComposables {
    /**
     * The RowScope receiver lets this go into row-scoped slots, such as a button's content; the
     * text is always white.
     */
    val takeMeThereContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.label_take_me_there), color = Color.White)
    }

    /**
     * The text colour comes from the app's own theme, not from MaterialTheme as the icon's tint
     * does.
     */
    val interactionsLabelContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.label_interactions),
            color = AppTheme.currentColors().text
        )
    }

    /**
     * With a null content description, accessibility services announce no label for this icon.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            contentDescription = null,
            tint = MaterialTheme.colors.primary
        )
    }
}
