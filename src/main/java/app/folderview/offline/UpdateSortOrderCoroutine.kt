package app.folderview.offline

import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import logging.Logger2

// Persists the sort order through the settings repo and refreshes the folder state.
internal suspend fun OfflineFolderViewModel.updateSortOrderCoroutine(
    folder: Folder2,
    sortField: String,
    sortOrder: String) {
    try {
        // Save first, so a thrown error leaves the in-memory sort fields as they were; failures
        // are logged only.
        offlineFolderSettingsRepo.updateSortMode(folder.token, sortField, sortOrder)
        folder.sortByValue = sortField
        folder.sortDirection = sortOrder
        refreshFolderState()
    } catch (e: Exception) {
        Logger2.error(e)
    }
}
