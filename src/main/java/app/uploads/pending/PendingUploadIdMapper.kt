package app.uploads.pending

import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import io.reactivex.Observable

class PendingUploadIdMapper(
    val viewModel: ShowPendingUploadsViewModel,
) : (Int) -> Any? {

    override fun invoke(trigger: Int): Any {
        val folderToken = viewModel.currentFolderToken
        // The count is null when no folder token is set.
        return Observable.just(
            if (folderToken != null) {
                viewModel.uploadRequestRepo.countByFolder(folderToken)
            } else null,
        )
    }
}
