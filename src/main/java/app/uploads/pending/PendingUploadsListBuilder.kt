/*
 * Sets the loading flag from whether the loaded list has items, then publishes a one-item list
 * holding only the constructor's upload.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import upload.ScheduleUploadWrapper

class PendingUploadsListBuilder(
    val viewModel: ShowPendingUploadsViewModel,
    val upload: UploadRequest,
) : (List<UploadRequest>) -> Any? {

    override fun invoke(uploads: List<UploadRequest>): Any? {
        viewModel.loadingState.postValue(uploads.isNotEmpty())
        val list: ArrayList<ScheduleUploadWrapper> = arrayListOf(
            ScheduleUploadWrapper(upload, viewModel.emptyState.value!!)
        )
        // setValue, unlike postValue, must run on the main thread.
        viewModel.sectionsLiveData.setValue(list)
        return Unit
    }
}
