/*
 * Callback contract for frame changes, carrying play info, and position discontinuities.
 */
package app.onboarding.ui

import app.fullscreenvideo.OnPlayInfo as PlayInfo

interface PlaybackListener { fun onFrameChanged(currentFrameNumber: PlayInfo); fun onPositionChanged(newPositionDiscontinuityReason: Int) }
