/*
 * Handles the image search guided callout's buttons. Only the secondary action has an effect: it
 * resets the canceled flag, clears the callout helper's items and sets the callout event to null.
 */
package obratec.imagegrid

import android.view.View
import app.callout.SolveDor
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchDialogFragment

class ImageSearchCallOutCallback(private val fragment: ImageSearchDialogFragment) :
    SolveDor.PopupClickListener {
    override fun onViewClicked(clickedView: View) {
        return
    }

    override fun onPrimaryAction() {
    }

    override fun onSecondaryAction() {
        val viewModel = fragment.viewModel

        viewModel.isGuidedSequenceCanceled = false

        viewModel.callOutHelper.clearItems()


        viewModel.callOutEvent.value = null
    }
}
