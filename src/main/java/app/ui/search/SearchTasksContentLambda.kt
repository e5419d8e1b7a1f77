package app.ui.search

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme

/**
 * Icon with a null content description, so accessibility services skip it.
 */
internal val SearchTasksContentLambda: @Composable () -> Unit = @Composable {
    Icon(
        l0.a_2.a(),
        contentDescription = null,
        tint = AppTheme.currentColors().iconTint
    )
}
