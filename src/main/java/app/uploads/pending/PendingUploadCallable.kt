/*
 * Runs one repository operation for a pending upload when call() is invoked, so the work happens
 * on whichever thread runs it.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import java.util.concurrent.Callable

// Mode 0 removes the upload and reloads the current folder; any other mode stamps the upload with the current time.
class PendingUploadCallable(
    val viewModel: ShowPendingUploadsViewModel,
    val upload: UploadRequest,
    val mode: Int,
) : Callable<Any?> {

    override fun call(): Any? {
        return when (mode) {
            0 -> {
                viewModel.uploadRequestRepo.deleteById(upload.jobId)
                // emptyState must hold a value here, or the !! throws.
                viewModel.uploadRequestRepo.setState(upload.jobId, viewModel.emptyState.getValue()!!)
                val folderToken = viewModel.currentFolderToken
                // This value is the result of call: the open folder's uploads, or null when no
                // folder is open.
                if (folderToken != null) {
                    viewModel.uploadRequestRepo.listByFolder(folderToken)
                } else null
            }
            else -> {
                viewModel.uploadRequestRepo.updateProgress(System.currentTimeMillis(), upload.jobId)
                // Returning Unit gives this branch a non-null result.
                Unit
            }
        }
    }
}
