/*
 * Receives the outcome of saving a created doc and reports it through the view model. Success and
 * error both clear flagStates and log an analytics event. Success then fires createEvent, and
 * error publishes the ErrorResponse.
 */
package app.dialogs2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import app.parcel.ItemHolder
import com.tallatia.tallatia.app.presentation.features.mystuff.docs.CreateGoogleDocViewModel

/**
 * Handles the result of saving a created Google doc.
 */
internal class CreateGoogleDocCallback(
    val viewModel: CreateGoogleDocViewModel
) : ErrorCallback<ItemHolder>() {

    /**
     * Cancellation leaves flagStates and every other view model field untouched.
     */
    override fun onCancel() {
        /* Unused. */
    }

    public override fun onSuccess(saveResponse: ItemHolder) {
        viewModel.flagStates.setValue(false)
        viewModel.googleDocTracker.firebaseTracker.logSimpleEvent("gd_create_success")
        viewModel.createEvent.setValue(null)
    }

    public override fun onError(error: ErrorResponse?) {
        viewModel.flagStates.setValue(false)
        viewModel.googleDocTracker.firebaseTracker.logSimpleEvent("gd_create_fail")
        viewModel.errors.setValue(error)
    }
}
