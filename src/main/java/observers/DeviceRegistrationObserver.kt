package observers

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import logging.Logger

/**
 * Result of registering this device's push token. When the caller asked for it, a background sync
 * of the offline content is started afterwards, whether or not the registration went through.
 */
class DeviceRegistrationObserver(val model: HomeActivityViewModel, val triggerBackgroundSync: Boolean) : ErrorCallback<Any>() {
    override fun onNext(response: Any) {
        Logger.info("device registered for push notifications")
        if (triggerBackgroundSync) {
            model.syncEvent.setValue(null)
        }
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {
        Logger.error("Error registering device: " + error.errorCode)
        if (triggerBackgroundSync) {
            model.syncEvent.setValue(null)
        }
    }
}
