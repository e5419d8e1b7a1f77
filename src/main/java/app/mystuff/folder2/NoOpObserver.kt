/*
 * Callback for Result streams that ignores success, completion and errors alike.
 */
package app.mystuff.folder2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.mystuff.data.Result

class NoOpObserver : ErrorCallback<Result>() {
    override fun onSuccess(value: Result) {}
    override fun onComplete() {}
    override fun onError(error: ErrorResponse) {}
}
