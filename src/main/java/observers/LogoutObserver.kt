package observers

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.mystuff.data.Result
import logging.Logger

/**
 * End of a sign-out: the home screen drops its content and shows the sign-in screen.
 */
class LogoutObserver(val model: HomeActivityViewModel) : ErrorCallback<Result>() {
    override fun onNext(result: Result) {
        model.loggedOutEvent.setValue(null)
        model.userMissingEvent.setValue(null)
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {
        Logger.error("Error signing out: " + error.errorCode)
        model.errors.setValue(error)
    }
}
