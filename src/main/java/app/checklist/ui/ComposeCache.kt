package app.checklist.ui

import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Modifier

/**
 * Shared composable content: an icon tinted with the current theme colors.
 */
object ComposeCache {

    /**
     * Stored once as a lambda so the same composable instance is reused; the tint is read from the
     * current theme on each composition.
     */
    val cachedContent: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            null,
            Modifier,
            AppTheme.currentColors().iconColor
        )
    }


}
