package app.uploads.pending

import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import java.util.concurrent.Callable

/**
 * Checks, off the main thread, whether the folder [folderToken] still has upload requests, and
 * posts the answer to the pending uploads screen's loadingState.
 */
class PendingUploadsPresenceCallable(
    private val viewModel: ShowPendingUploadsViewModel,
    private val folderToken: String
) : Callable<Unit> {
    override fun call() {
        viewModel.loadingState.postValue(viewModel.uploadRequestRepo.listByFolder(folderToken).isNotEmpty())
    }
}
