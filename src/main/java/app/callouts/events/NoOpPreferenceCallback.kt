/*
 * Discards a request's outcome; success only casts the value to ApiResponse, which throws for
 * other types, and errors are ignored.
 */
package app.callouts.events

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.mystuff.data.ApiResponse

class NoOpPreferenceCallback : ErrorCallback<Any>() {
    override fun onSuccess(value: Any) {
        val result = value as ApiResponse
        // NoOp
    }

    override fun onError(error: ErrorResponse) {
        // NoOp
    }

    override fun onStart() {
    }
}
