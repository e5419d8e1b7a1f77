/*
 * Holds composable label content for dialog Cancel and OK buttons, both drawn in the theme's
 * primary colour at 16sp.
 */
package groupfolder.permissions.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R
import java.util.Locale

object DialogButtons {
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.label_cancel).uppercase(Locale.ROOT),
            color = AppTheme.currentColors().material.primary,
            fontSize = 16.sp
        )
    }

    val okButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.label_ok),
            color = AppTheme.currentColors().material.primary,
            fontSize = 16.sp
        )
    }
}
