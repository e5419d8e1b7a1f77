/*
 * Watches upload counts and posts a retry event whenever a count of zero arrives; errors and
 * completion are ignored.
 */
package app.uploads.pending

import io.reactivex.observers.DisposableObserver
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel

class PendingUploadsCountObserver(
    val viewModel: ShowPendingUploadsViewModel,
) : DisposableObserver<Any>() {

    override fun onNext(t: Any) {
        if ((t as Number).toInt() == 0) {
            // postValue allows this to run off the main thread.
            viewModel.retryEvent.postValue(null)
        }
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
