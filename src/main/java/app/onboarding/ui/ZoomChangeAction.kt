/*
 * Click action that builds a PlayInfo from its captured values and hands it to onZoom. It then
 * reports a zoom event unless suppressEvent is set or analytics is null.
 */
package app.onboarding.ui

import app.fullscreenvideo.OnPlayInfo as PlayInfo

internal class ZoomChangeAction(private val baseZoom: Long, private val fitToScreen: Boolean, private val animated: Boolean, private val onZoom: (PlayInfo) -> Unit, private val suppressEvent: Boolean, private val analytics: AnalyticsListener?) : () -> Unit {
    override fun invoke() {
        // currentPosition is baseZoom plus 500 as a Float, so 1000 gives 1500f. fitToScreen fills
        // isAudioMuted and animated fills isPlaying.
        onZoom(
            PlayInfo(
                currentPosition = baseZoom.toFloat() + 500,
                isAudioMuted = fitToScreen,
                isPlaying = animated
            )
        )
        if (!suppressEvent) { analytics?.onEvent("zoom") }
    }
}
