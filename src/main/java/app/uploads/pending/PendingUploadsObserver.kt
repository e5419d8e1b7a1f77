/*
 * Publishes each non-empty list of uploads as wrappers for the sections view, flagging every item
 * when either the empty or trash state is set; errors and completion are ignored.
 */
package app.uploads.pending

import io.reactivex.observers.DisposableObserver
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import upload.ScheduleUploadWrapper
import util.AppUtils

class PendingUploadsObserver(
    val viewModel: ShowPendingUploadsViewModel,
) : DisposableObserver<Any>() {

    override fun onNext(t: Any) {
        val uploads = t as List<UploadRequest>
        // When AppUtils.isNotEmpty rejects the list, nothing is posted and the sections keep their
        // previous value.
        if (AppUtils.isNotEmpty(uploads)) {
            val arrayList = ArrayList<ScheduleUploadWrapper>()
            for (upload in uploads) {
                arrayList.add(ScheduleUploadWrapper(upload, viewModel.emptyState.getValue()!! || viewModel.trashState.getValue()!!))
            }
            viewModel.sectionsLiveData.postValue(arrayList)
        }
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
