/*
 * Maps each trigger to an Observable of the pending-upload count for the folder open at that
 * moment; the trigger value is not used.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import io.reactivex.Observable

class PendingUploadIdMapper(
    val viewModel: ShowPendingUploadsViewModel,
) : (Int) -> Any? {

    override fun invoke(trigger: Int): Any {
        val folderToken = viewModel.currentFolderToken
        // No count is emitted when no folder token is set.
        return if (folderToken != null) {
            Observable.just(viewModel.uploadRequestRepo.countByFolder(folderToken))
        } else Observable.empty<Any>()
    }
}
