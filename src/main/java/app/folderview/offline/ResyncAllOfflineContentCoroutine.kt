package app.folderview.offline

import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import logging.Logger2

internal suspend fun OfflineFolderViewModel.resyncAllOfflineContentCoroutine() {
    try {

        // The cast assumes the repo hands back an ArrayList; a different list type throws here and
        // ends in postError.
        val folders = ArrayList(folderRepoKt.getMarkedFolders())
        // load the folder settings so we can get layout mode
        for (folder in folders) {
            setFolderSettings(folder)
        }
        //also add root offline folder
        folderRepoKt.getFolder(null)?.let {
            // Put the root offline folder at index 0 so it shows before every other folder.
            folders.add(0, it)
            setFolderSettings(it)
        }
        this.folders.postValue(folders)

    } catch (e: Exception) {
        Logger2.error(e)
        postError(e)
    }
}
