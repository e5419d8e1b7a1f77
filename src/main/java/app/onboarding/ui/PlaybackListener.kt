package app.onboarding.ui

import app.fullscreenvideo.PlayInfo

/**
 * Callbacks for frame changes and position discontinuities during playback.
 */
internal interface PlaybackListener { fun onFrameChanged(currentFrameNumber: PlayInfo); fun onPositionChanged(newPositionDiscontinuityReason: Int) }
