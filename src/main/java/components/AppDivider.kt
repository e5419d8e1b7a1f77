package components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * The one-pixel line between rows of the app's lists, in the theme's border color.
 */
@Composable
fun AppDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = AppTheme.currentColors().borders,
        thickness = 1.dp
    )
}
