package app.onboarding.ui

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer as VideoPlayer

/**
 * Removes only this listener from the player when the effect leaves composition.
 */
internal class ListenerDisposable(private val listenerRegistry: VideoPlayer, private val listener: PlayerStateListener) : DisposableEffectResult {
    override fun dispose() {
        listenerRegistry.removeListener(listener)
    }
}
