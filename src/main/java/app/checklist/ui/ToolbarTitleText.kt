/*
 * Shows the given string resource as a single-line title in the theme's text color, ending with an
 * ellipsis instead of wrapping when it does not fit.
 */
package app.checklist.ui

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.AppTheme

@Composable
fun ToolbarTitleText(@StringRes labelRes: Int) {
    val colors = AppTheme.currentColors()
    Text(
        text = stringResource(labelRes),
        color = colors.text,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
    )
}
