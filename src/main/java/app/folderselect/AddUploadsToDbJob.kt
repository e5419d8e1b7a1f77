/*
 * Runs one upload pass for the folder selection screen. It reads the current folder, the sharing
 * title and extra text and the selected URIs from the view model, and asks the upload repository
 * for a flow of queue results. Each emitted result is appended to the view model's upload
 * statuses. The loading flag is posted true before the work and false in the finally block.
 * handleUploadResult gets null on completion or the caught exception on failure.
 */
package app.folderselect

import com.tallatia.tallatia.app.data.models.UploadQueueResult
import com.tallatia.tallatia.app.data.models.UploadItem
import com.tallatia.tallatia.app.presentation.features.folderview.selectfolder.SelectFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddUploadsToDbJob(
    private val viewModel: SelectFolderViewModel,
    private val uploadItem: UploadItem?
) {
    suspend fun invokeSuspend() {
        val model: SelectFolderViewModel = viewModel
        // Without a current folder nothing happens, not even the loading state
        var folder: Folder2 = model.currentFolder ?: return
        try {
            model.flagStates.postValue(true)

            // Both strings fall back to empty when sharingInfo or its field is null, so the
            // repository never receives null text.
            val title = model.sharingInfo?.title.orEmpty()
            val bubText = model.sharingInfo?.extra.orEmpty()
            val uploadRepo = model.uploadRepo
            val inUris: ArrayList<String> = model.selectedUris

            // If the repository returns null, the method returns from inside try, so
            // handleUploadResult is skipped but finally still clears the loading flag.
            val uploadFlow: Flow<UploadQueueResult> =
                uploadRepo.observeUploadFlow(
                    folder,
                    inUris,
                    title,
                    bubText,
                    uploadItem
                ) ?: return

            // collect suspends until the flow completes, feeding each result to the collector in
            // emission order.
            uploadFlow.collect(UploadItemCollector(model))

            model.handleUploadResult(null)
        } catch (e: Exception) {
            viewModel.handleUploadResult(e)
        } finally {
            viewModel.flagStates.postValue(false)
        }
    }

    /**
     * Appends every emitted result to uploadStatuses and never clears that list.
     */
    private class UploadItemCollector(
        private val model: SelectFolderViewModel
    ) : FlowCollector<UploadQueueResult> {
        override suspend fun emit(state: UploadQueueResult) {
            model.uploadStatuses.add(state)
        }
    }
}
