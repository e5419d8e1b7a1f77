/*
 * Builds and shows a SolveDor call-out for one ItemGroup step on MyInfoScreenFragment, taking its
 * placement and spacing from the ItemGroup through the callout helpers. The fragment holds the
 * shared state: solveDor marks a call-out in progress, while isCallOutShowing and the back-press
 * callback are switched on once it shows.
 */
package app.myinfo.ui

import app.callout.SolveDor
import app.callout.setCallOut
import app.callout.setClickListeners
import app.callout.setDismissListener
import app.callout.getAnchorMargin
import app.callout.getGravity
import app.callout.getHighlightPadding
import app.callout.getStepIndex
import com.tallatia.tallatia.app.data.models.ItemGroup
import logging.Logger2

/**
 * Shows the guided call-out of a my-info row, anchored at the row that was clicked
 * (MyInfoScreenFragment.currentView); posted 100 ms after the click. Only one call-out at a time.
 */
class ShowCallOutRunnable(
    private val fragment: MyInfoScreenFragment,
    private val callOut: ItemGroup
) : Runnable {
    override fun run() {
        // If the clicked row is gone, nothing is shown and nothing is logged.
        val anchor = fragment.currentView ?: return
        // Checked when the runnable fires, not when it is posted, so a detached fragment or an
        // already open call-out makes this run do nothing.
        if (!fragment.isAdded || fragment.solveDor != null) {
            Logger2.d("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in MyInfoScreenFragment")
            return
        }
        val builder = SolveDor.Builder(fragment.requireContext())
        builder.apply {
            this.anchorView = anchor
            this.gravity = callOut.getGravity()
            this.margin = callOut.getStepIndex()
            this.overlayMargin = callOut.getHighlightPadding(fragment.resources)
            this.verticalOffset = callOut.getAnchorMargin(fragment.resources)
            setCallOut(callOut)
            setDismissListener(CallOutDismissListener(fragment, callOut))
            setClickListeners(CancelTutorialListener(fragment))
        }
        fragment.viewModel.isCallOutShowing = true
        // Stored on the fragment before show, so any later run finds solveDor set and returns at
        // the check above.
        fragment.solveDor = builder.build()
        fragment.solveDor?.show()
        // Back closes the call-out first.
        fragment.backPressCallback.isEnabled = true
        Logger2.d("Guided CallOuts Logging: Guided CallOut in MyInfoScreenFragment is shown!")
    }
}
