/*
 * Passes the outcome of an image search request to the view model. Both outcomes clear flagStates,
 * success also resets the guided callout state, and an error is published through the view model's
 * errors.
 */
package obratec.imagegrid

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchViewModel
import com.tallatia.tallatia.mystuff.data.Result

class ImageSearchRequestCallback(private val viewModel: ImageSearchViewModel) :
    ErrorCallback<Result>() {

    override fun onStart() {
    }

    override fun onSuccess(success: Result) {
        viewModel.flagStates.value = false

        viewModel.isGuidedSequenceCanceled = false

        viewModel.callOutHelper.clearItems()


        viewModel.callOutEvent.value = null
    }

    override fun onError(error: ErrorResponse) {
        viewModel.flagStates.value = false
        viewModel.errors.setValue(error)
    }
}
