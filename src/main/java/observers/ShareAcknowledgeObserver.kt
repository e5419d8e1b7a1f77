package observers

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import logging.Logger

/**
 * Result of marking the notifications a push payload carried as read; the unseen count is
 * refreshed once they are.
 */
class ShareAcknowledgeObserver(val model: HomeActivityViewModel) : ErrorCallback<Any>() {
    override fun onNext(result: Any) {
        if (model.isInitialized) {
            model.startNewCountPolling()
        }
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {
        Logger.error("Error marking notifications as read: " + error.errorCode)
    }
}
