/*
 * Supplies a LifecycleOwner to composables, preferring one provided through the composition local
 * and falling back to the hosting View's tree owner, or null when neither exists.
 */
package app.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * A Composition local for [LifecycleOwner]
 */
val LocalLifecycleOwner = staticCompositionLocalOf<LifecycleOwner?> { null }

@Composable
fun currentLifecycleOwner(): LifecycleOwner? {
    val lifecycleOwner = LocalLifecycleOwner.current ?: LocalView.current.findViewTreeLifecycleOwner()
    return lifecycleOwner
}
