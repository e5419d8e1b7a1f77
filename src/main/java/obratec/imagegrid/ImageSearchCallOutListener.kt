/*
 * For one ItemGroup step, canDismiss removes that step from the callout helper, resets the
 * canceled flag, schedules a DelayedRunnable on the fragment's root view and always allows the
 * dismissal. onDismiss then clears the fragment's SolveDor reference.
 */
package obratec.imagegrid

import app.callout.SolveDor
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchDialogFragment
import n.DelayedRunnable

/**
 * Handles dismissal of the image search guided callout
 *
 */
class ImageSearchCallOutListener(
    private val fragment: ImageSearchDialogFragment,
    private val callOut: ItemGroup
) : SolveDor.DismissListener {

    // removes the callout step
    override fun canDismiss(): Boolean {
        val viewModel = fragment.viewModel
        viewModel.callOutHelper.removeById(callOut.identifier)

        viewModel.isGuidedSequenceCanceled = false

        val rootView = fragment.view

        // The runnable is posted to run 50 ms later, and only when the fragment still has a view;
        // with no view, nothing is scheduled.
        rootView?.postDelayed(DelayedRunnable(5, fragment), 50)
        return true
    }


    override fun onDismiss() {
        fragment.solveDor = null

        fragment.viewModel.isGuidedSequenceCanceled = false
    }
}
