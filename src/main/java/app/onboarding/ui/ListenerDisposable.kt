/*
 * Effect cleanup that detaches the given PlayerStateListener from the player and leaves the player
 * itself running.
 */
package app.onboarding.ui

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

internal class ListenerDisposable(private val player: ExoPlayer, private val listener: PlayerStateListener) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
    }
}
