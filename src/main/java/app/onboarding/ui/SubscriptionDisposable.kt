package app.onboarding.ui

import androidx.compose.runtime.DisposableEffectResult
import player.VideoPlayer

/**
 * Releases the whole player when the effect is disposed, not just a listener.
 */
internal class SubscriptionDisposable(private val subscription: VideoPlayer) : DisposableEffectResult {
    override fun dispose() {
        subscription.release()
    }
}
