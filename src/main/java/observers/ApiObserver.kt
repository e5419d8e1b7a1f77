package observers

import api.errors.ErrorResponse
import app.errors.ErrorCallback

/**
 * An observer of one API request whose result is not typed: the response arrives in onResult,
 * the end of the stream in onDone and a failure, mapped to an ErrorResponse, in onApiError.
 */
abstract class ApiObserver : ErrorCallback<Any>() {

    abstract fun onDone()

    abstract fun onResult(result: Any)

    abstract fun onApiError(error: ErrorResponse)

    final override fun onNext(t: Any) {
        onResult(t)
    }

    final override fun onSuccess(t: Any) {
        onResult(t)
        onDone()
    }

    final override fun onComplete() {
        onDone()
    }

    final override fun onError(errorResponse: ErrorResponse) {
        onApiError(errorResponse)
    }
}
