package app.folderview.offline

import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import logging.Logger2

// Persists the layout type through the settings repo and refreshes the folder state.
internal suspend fun OfflineFolderViewModel.setLayoutTypeCoroutine(
    folder: Folder2,
    layoutType: String) {
    try {
        // The repo is written first, so a failure there leaves the folder unchanged; errors are
        // only logged, never shown.
        offlineFolderSettingsRepo.updateLayoutStyle(folder.token, layoutType)
        folder.setLayoutMode(layoutType)
        refreshFolderState()
        // Only fires after a successful save and refresh.
        layoutUpdated.value = null
    } catch (e: Exception) {
        Logger2.error(e)
    }
}
