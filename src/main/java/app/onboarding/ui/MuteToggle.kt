/*
 * Asks for the opposite mute state, then reports "unmute" if currently muted, otherwise "mute", to
 * the optional listener.
 */
package app.onboarding.ui

private class MuteToggle(
    private val onMuteChanged: (Boolean) -> Unit,
    private val muted: Boolean,
    private val listener: AnalyticsListener?
) : Function0<Unit> {

    override fun invoke() {
        onMuteChanged(muted.not())
        if (muted) listener?.onEvent("unmute") else listener?.onEvent("mute")
    }
}
