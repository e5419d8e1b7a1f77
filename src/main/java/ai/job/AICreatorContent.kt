/*
 * Holds a composable that draws the filled back-arrow icon, tinted with the current theme's
 * primary material color, with no content description.
 */
package ai.job

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import app.ui.theme.AppTheme

object AICreatorContent
{

    val content: @Composable (() -> Unit) = {
        Icon(Icons.Filled.ArrowBack, contentDescription = null,
	     tint = AppTheme.currentColors().material.primary)
    }

}
