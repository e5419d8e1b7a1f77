package observers

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import logging.Logger

/**
 * Result of ending the session on the server after a logout; the local logout has already
 * happened, so a failure is only logged.
 */
class SessionClearObserver : ErrorCallback<Any>() {
    override fun onNext(result: Any) {
        Logger.info("server session destroyed")
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {
        Logger.error("Error destroying the server session: " + error.errorCode)
    }
}
