/*
 * Builds and shows one guided call-out for an account row from the ItemGroup's gravity, step
 * index, highlight padding and anchor margin, with dismiss and cancel-tutorial listeners attached.
 * It reads the fragment's anchor view and shares the fragment's activePanel and the view model's
 * solveDorShown flag with the fragment and those listeners.
 */
package app.account.ui2

import app.callout.SolveDor
import app.callout.getAnchorMargin
import app.callout.getGravity
import app.callout.getHighlightPadding
import app.callout.getStepIndex
import app.callout.setCallOut
import app.callout.setClickListeners
import app.callout.setDismissListener
import com.tallatia.tallatia.app.data.models.ItemGroup
import logging.Logger2

/**
 * Shows the guided call-out of an account row, anchored at the row that was clicked
 * (AccountFragment.anchorView); posted 100 ms after the click. Only one call-out at a time.
 */
class AccountCallOutRunnable(
    private val fragment: AccountFragment,
    private val callOut: ItemGroup
) : Runnable {
    override fun run() {
        // Without an anchor the run ends quietly, with no log line.
        val anchor = fragment.anchorView ?: return
        // A detached fragment would make requireContext and resources fail below; a non-null
        // activePanel means a call-out is already open.
        if (!fragment.isAdded || fragment.activePanel != null) {
            Logger2.d("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in AccountFragment")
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
            setClickListeners(GuidedCancelTutorialListener(fragment))
        }
        fragment.viewModel.solveDorShown = true
        // Stored on the fragment so that a later run stops at the activePanel check above.
        fragment.activePanel = builder.build()
        fragment.activePanel?.show()
        // Back closes the call-out first.
        fragment.enableBackCallback()
        Logger2.d("Guided CallOuts Logging: Guided CallOut in AccountFragment is shown!")
    }
}
