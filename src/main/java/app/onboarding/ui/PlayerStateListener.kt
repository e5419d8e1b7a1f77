/*
 * Mirrors player state into Compose MutableState holders. Each event batch refreshes duration,
 * position and media item index, and play or pause arrives through its own callback. Each position
 * discontinuity stores its reason in repeatState and forwards it to the optional PlaybackListener.
 */
package app.onboarding.ui

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.Player as MediaPlayback

internal class PlayerStateListener(private val durationState: MutableState<Long?>, private val positionState: MutableState<Long?>, private val indexState: MutableState<Int?>, private val playingState: MutableState<Boolean?>, private val eventListener: PlaybackListener?, private val repeatState: MutableState<Int?>) : MediaPlayback.Listener {
    /**
     * All three values are copied on every batch, whatever events it contains.
     */
    override fun onEvents(player: MediaPlayback, events: MediaPlayback.Events) {
        durationState.value = player.duration
        positionState.value = player.currentPosition
        indexState.value = player.currentMediaItemIndex
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playingState.value = isPlaying
    }

    override fun onPositionDiscontinuity(newPositionDiscontinuityReason: Int) {
        repeatState.value = newPositionDiscontinuityReason
        // With no eventListener, only repeatState changes.
        eventListener?.onPositionChanged(newPositionDiscontinuityReason)
    }
}
