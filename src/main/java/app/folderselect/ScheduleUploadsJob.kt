/*
 * Loads every upload record from the repository and posts it as a mutable list through
 * folderListEvent. It then posts the selected URI count as the completion event, with the loading
 * flag around the work.
 */
package app.folderselect

import com.tallatia.tallatia.app.presentation.features.folderview.selectfolder.SelectFolderViewModel
import app.errors.ErrorMapper

class ScheduleUploadsJob(
    private val viewModel: SelectFolderViewModel
) {
    suspend fun invokeSuspend() {
        val model: SelectFolderViewModel = viewModel
        try {
            model.flagStates.postValue(true)
            val uploadRepo = model.uploadRepo
            val uploads = uploadRepo.getAll()
            model.folderListEvent.postValue(uploads.toMutableList())
            // The reported count is the number of selected URIs, not the number of records loaded.
            model.uploadCompletedEvent.postValue(model.selectedUris.size)
        } catch (e: Exception) {
            // ErrorMapper converts the exception before it is posted.
            model.errors.postValue(ErrorMapper.fromException(e))
        } finally {
            model.flagStates.postValue(false)
        }
    }
}
