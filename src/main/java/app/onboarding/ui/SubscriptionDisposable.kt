/*
 * Effect cleanup that releases the player, and the same ExoPlayer must not be used after this
 * runs.
 */
package app.onboarding.ui

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

internal class SubscriptionDisposable(private val player: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
