/*
 * Passes the current playing state unchanged to the toggle callback, then reports "pause" when
 * playing, otherwise "play".
 */
package app.onboarding.ui

private class PlayPauseToggle(
    private val onToggle: (Boolean) -> Unit,
    private val isPlaying: Boolean,
    private val listener: AnalyticsListener?
) : Function0<Unit> {
    override fun invoke() {
        onToggle(isPlaying)
        if (isPlaying) listener?.onEvent("pause") else listener?.onEvent("play")
    }
}
