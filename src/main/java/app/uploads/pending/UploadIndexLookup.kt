/*
 * Finds the stored request's position in a list and posts the list, together with that index, as a
 * ViewUploadWrapper on progressLiveData.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import upload.ViewUploadWrapper

class UploadIndexLookup(val viewModel: ShowPendingUploadsViewModel,
                        val uploadRequest: UploadRequest) : Function1<List<UploadRequest>, Unit> {

    override fun invoke(uploadRequests: List<UploadRequest>) {
        // indexOf compares with equals. If the request is not in the list, the index is -1 and is
        // posted as it is.
        val index: Int = uploadRequests.indexOf(uploadRequest)
        viewModel.progressLiveData.postValue(ViewUploadWrapper(uploadRequests, index))
    }
}
