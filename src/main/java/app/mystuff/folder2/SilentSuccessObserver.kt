/*
 * Consumes a Result stream and discards every value, completion and error.
 */
package app.mystuff.folder2

import io.reactivex.observers.DisposableObserver
import com.tallatia.tallatia.mystuff.data.Result

class SilentSuccessObserver : DisposableObserver<Result>() {
    override fun onComplete() {}
    override fun onError(e: Throwable) {}
    override fun onNext(result: Result) {}
}
