/*
 * Wraps every request of a non-empty list in a ScheduleUploadWrapper flagged true, then publishes
 * the wrapped list through the view model's sectionsLiveData.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import upload.ScheduleUploadWrapper
import util.AppUtils

class PendingSelectionListFunction(val viewModel: ShowPendingUploadsViewModel) : Function1<List<UploadRequest>?, Unit> {
    override fun invoke(uploadRequests: List<UploadRequest>?) {
        // A null or empty list posts nothing, so sectionsLiveData keeps its previous value.
        if (AppUtils.isNotEmpty(uploadRequests)) {
            val wrapperList = ArrayList<ScheduleUploadWrapper>()
            for (request in uploadRequests!!) {
                wrapperList.add(ScheduleUploadWrapper(request, true))
            }
            // postValue can be called from a background thread, and LiveData delivers the value on
            // the main thread.
            viewModel.sectionsLiveData.postValue(wrapperList)
        }
    }
}
