package app.checklist.ui

import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import androidx.compose.material.IconKt
import l0.a_2

/**
 * Shared composable content: an icon tinted with the current theme colors.
 */
object ComposeCache {

    /**
     * Stored once as a lambda so the same composable instance is reused; the tint is read from the
     * current theme on each composition.
     */
    val cachedContent: @Composable () -> Unit = {
        IconKt.b(
            a_2.a(),
            null,
            null,
            AppTheme.currentColors().iconTint
        )
    }


}
