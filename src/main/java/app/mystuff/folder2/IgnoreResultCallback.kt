/*
 * Serves as an ErrorCallback for Result calls whose success, completion and error are all dropped.
 */
package app.mystuff.folder2

import app.errors.ErrorCallback
import com.tallatia.tallatia.mystuff.data.Result
import api.errors.ErrorResponse

class IgnoreResultCallback : ErrorCallback<Result>() {
    override fun onComplete() {}

    override fun onNext(success: Result) {
    }

    override fun onError(error: ErrorResponse) {
    }
}
