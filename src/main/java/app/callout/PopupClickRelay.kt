/*
 * Presenter bound to the call-out card that forwards each card click to the builder-supplied
 * listeners. The secondary action first reports the call-out as dismissed and then forwards the
 * click.
 */
package app.callout

import android.view.View

class PopupClickRelay(
    private val popup: SolveDor
) : SolveDor.PopupClickListener {

    override fun onPrimaryAction() {
        popup.clickListeners.onPrimaryAction()
    }

    override fun onSecondaryAction() {
        popup.markCallOut("dismissed")
        popup.clickListeners.onSecondaryAction()
    }

    override fun onViewClicked(view: View) {
        popup.clickListeners.onViewClicked(view)
    }
}
