/*
 * Subscriber for call-out state reports that ignores success, error and completion, so the outcome
 * of each report is dropped.
 */
package app.callout

import app.errors.ErrorCallback
import com.tallatia.tallatia.mystuff.data.Result
import api.errors.ErrorResponse

class MarkShownCallback : ErrorCallback<Result>() {
    override fun onSuccess(success: Result) {}
    override fun onError(error: ErrorResponse) {}
    override fun onComplete() {}
}
