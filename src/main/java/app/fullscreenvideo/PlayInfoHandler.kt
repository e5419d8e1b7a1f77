/*
 * Serves as the player's full-screen toggle callback: it hands the payload to a parent fragment
 * that implements PlayInfoReceiver, then always closes the dialog.
 */
package app.fullscreenvideo

class PlayInfoHandler(private val fragment: FullScreenVideoDialog): (OnPlayInfo) -> Unit {
    override fun invoke(payload: OnPlayInfo) {
        fragment.parentFragment.let {
            val listener = when (it) {
                is PlayInfoReceiver -> it
                else -> null
            }
            listener?.setPlayInfo(payload)
        }
        fragment.dismiss()
    }
}
