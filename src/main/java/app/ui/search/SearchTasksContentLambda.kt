/*
 * Composable close icon drawn in the current theme's icon color, with no content description
 * attached.
 */
package app.ui.search

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme

internal val SearchTasksContentLambda: @Composable () -> Unit = @Composable {
    Icon(
        Icons.Filled.Close,
        contentDescription = null,
        tint = AppTheme.currentColors().iconColor
    )
}
