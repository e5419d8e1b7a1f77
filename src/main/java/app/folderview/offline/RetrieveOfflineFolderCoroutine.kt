/*
 * Loads one folder from the repository into the view model and publishes the outcome through its
 * live data. The loading flag is set first and cleared in finally on every path, including the
 * early not-found return.
 */
package app.folderview.offline

import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import logging.Logger2
import app.errors.ErrorMapper

// Loads the offline folder for the requested token and publishes its state.
internal suspend fun OfflineFolderViewModel.retrieveOfflineFolderCoroutine(folder: Folder2) {
    try {
        loading.postValue(true)
        val folderFromServer = folderRepoKt.getFolder(folder.token)
        // A null lookup posts folderNotFound and returns before currentFolder or folderLoaded
        // change.
        if (folderFromServer == null) {
            folderNotFound.postValue(null)
            return
        }
        setFolderSettings(folderFromServer)
        currentFolder = folderFromServer
        currentFolder?.offlineCopy = true
        refreshFolderState()
        folderSettingsUpdated.postValue(null)
        folderLoaded = true
        // rootEmptyHint is posted only for an offline folder whose sortedChildren and items are
        // both non-null and empty, so a null list suppresses it.
        if (currentFolder != null && currentFolder!!.isOfflineFolder) {
            if (currentFolder!!.sortedChildren != null && currentFolder!!.sortedChildren!!.isEmpty()) {
                if (currentFolder!!.items != null && currentFolder!!.items!!.isEmpty()) {
                    rootEmptyHint.postValue(null)
                }
            }
        }
        // The offline folder is shown: the screen starts listening for deletions.
        if (currentFolder != null && currentFolder!!.isOfflineFolder) {
            emptyFolderHint.postValue(null)
        }
    } catch (e: Exception) {
        Logger2.error(e)
        errors.postValue(ErrorMapper.fromException(e))
    } finally {
        loading.postValue(false)
    }
}
