/*
 * Maps each tick to an Observable that re-enqueues this upload; because it is built from a
 * Callable, the re-enqueue runs on each subscription, not when invoke returns.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import java.util.concurrent.Callable
import io.reactivex.internal.operators.observable.ObservableFromCallable
class PendingUploadRetryMapper(
    val viewModel: ShowPendingUploadsViewModel,
    val upload: UploadRequest,
) : (Long) -> Any {

    override fun invoke(tick: Long): Any = ObservableFromCallable(Callable { viewModel.reEnqueueUpload(upload) })
}
