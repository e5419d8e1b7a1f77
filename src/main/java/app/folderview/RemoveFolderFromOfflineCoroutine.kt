/*
 * Removes the view model's folder from offline storage, then signals the folder, item and
 * offline-status observers.
 */
package app.folderview

import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import logging.Logger2

suspend fun removeFolderFromOfflineCoroutine(model: BaseFolderViewModel) {
    try {
        model.analytics().logEvent("offline_remove_folder")
        // A null folder or a failed removal throws before any signal fires, and the error is only
        // logged.
        model.folderRepository.removeFromOffline(model.folder!!)
        model.offlineFolderChanged.value = null
        model.offlineItemChanged.value = null
        model.offlineStatusChanged.value = null
    } catch (e: Exception) {
        Logger2.logError(e)
    }
}
