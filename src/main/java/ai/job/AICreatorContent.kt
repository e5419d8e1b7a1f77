package ai.job

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import l0.b_2
import app.ui.theme.AppTheme

/**
 * Holds the composable icon lambda so it is created once rather than on every use.
 */
object AICreatorContent
{

    val content: @Composable (() -> Unit) = {
        Icon(b_2.a(), contentDescription = null,
	     tint = AppTheme.currentColors().palette.primary)
    }

}
