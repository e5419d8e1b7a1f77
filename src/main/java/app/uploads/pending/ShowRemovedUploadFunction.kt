/*
 * On a timer tick, replaces sectionsLiveData with a list holding one wrapper: the stored upload
 * request, flagged with the current trashState.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import upload.ScheduleUploadWrapper

class ShowRemovedUploadFunction(val viewModel: ShowPendingUploadsViewModel,
                                val uploadRequest: UploadRequest) : Function1<Long, Unit> {

    /**
     * The tick value is ignored. setValue must run on the main thread, and trashState must hold a
     * value or the !! throws.
     */
    override fun invoke(tick: Long) {
        viewModel.sectionsLiveData.setValue(
            mutableListOf(ScheduleUploadWrapper(uploadRequest, viewModel.trashState.value!!))
        )
    }
}
