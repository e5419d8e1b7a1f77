/*
 * Fetches a folder by id and makes it the current folder. It then copies the offline status from
 * the repository's getFolderById record, binds the folder and notifies observers. folderLoading is
 * set for the whole run.
 */
package app.folderview

import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import app.errors.ErrorMapper
import util.AppUtils
import kotlin.coroutines.cancellation.CancellationException

suspend fun retrieveFolderCoroutine(model: BaseFolderViewModel, folderId: String) {
    try {
        model.folderLoading.value = true
        var folder: Folder2 = model.folderRepository.fetchFolder(
            folderId,
            "",
            true,
            AppUtils.generateRandomOpId()
        )
        model.currentFolder = folder

        val rFolder = model.folderRepository.getFolderById(folderId)

        // The status is copied only when both the record and the model's folder exist; otherwise
        // the folder keeps its own status.
        if (rFolder != null && model.folder != null) {
            model.folder!!.offlineStatus = rFolder.offlineStatus
        }

        model.bindFolder()
        model.folderChanged.value = null
        model.onFolderLoaded()
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        model.errors.value = ErrorMapper.fromException(error)
    } finally {
        model.folderLoading.value = false
    }
}
