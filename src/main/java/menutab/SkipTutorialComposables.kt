package menutab

import a2.o_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R
import e1.y_2
import f2.p_2

object SkipTutorialComposables {
    /**
     * Menu title coloured from the current theme's text colour.
     */
    val titleMenuLambda: (@Composable () -> Unit) = lambda@{
        Text(
            text = stringResource(R.string.title_menu),
            color = AppTheme.currentColors().text
        )
        return@lambda
    }
    /**
     * Single line of fixed 14-size label text, ellipsized when the button is too narrow.
     */
    val upgradeButtonLambda: @Composable RowScope.() -> Unit = Button@{
        Text(
            text = stringResource(R.string.label_upgrade),
            color = y_2.f,
            fontSize = o_2.r(14),
            fontWeight = p_2.A,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        return@Button
    }
}
