/*
 * Holds reusable composable content lambdas: a theme-coloured title and a single-line white label
 * for an upgrade button.
 */
package menutab

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight

object SkipTutorialComposables {
    /**
     * Takes the text colour from the current theme each time it composes.
     */
    val titleMenuLambda: (@Composable () -> Unit) = lambda@{
        Text(
            text = stringResource(R.string.title_menu),
            color = AppTheme.currentColors().text
        )
        return@lambda
    }
    /**
     * The RowScope receiver lets this be passed wherever row content is expected, such as a
     * Material button's content; long labels are cut to one line with an ellipsis.
     */
    val upgradeButtonLambda: @Composable RowScope.() -> Unit = Button@{
        Text(
            text = stringResource(R.string.label_upgrade),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        return@Button
    }
}
