package observers

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import logging.Logger

/**
 * Registers the device for push notifications when [PostLoginTask] found it due; the background
 * sync follows the registration. Otherwise the background sync starts at once.
 */
class PostLoginTaskObserver(val model: HomeActivityViewModel) : ErrorCallback<Boolean>() {
    override fun onNext(registrationDue: Boolean) {
        if (registrationDue) {
            HomeActivityViewModel.registerDevice(model, true)
        } else {
            model.syncEvent.setValue(null)
        }
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {
        Logger.error("post login task failed: " + error.errorCode)
    }
}
