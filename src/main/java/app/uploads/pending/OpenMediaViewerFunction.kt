/*
 * Opens the media viewer activity for a list of uploads. It starts at the wrapper's current
 * position and passes flags taken from the activity's view model.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity
import upload.ViewUploadWrapper

class OpenMediaViewerFunction(private val activity: PendingUploadsActivity) : Function1<ViewUploadWrapper?, Unit> {
    override fun invoke(wrapper: ViewUploadWrapper?) {
        // The wrapper must not be null, because a null one throws here before any intent is built.
        val uploadRequests: List<UploadRequest?>? = wrapper!!.uploadList
        // The fourth argument is true when either emptyState or trashState holds true. Both
        // LiveData values must already be set, or the !! throws.
        activity.startActivity(
            MediaViewerActivity.createItemListIntent(
                activity,
                uploadRequests,
                wrapper.currentPosition,
                activity.viewModel.emptyState.getValue()!! || activity.viewModel.trashState.getValue()!!,
                activity.viewModel.isTrashFolder
            )
        )
    }
}
