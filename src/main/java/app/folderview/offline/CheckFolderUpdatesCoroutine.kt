/*
 * Reloads a folder from the repository and applies any saved offline layout and sort settings to
 * it. The reloaded folder replaces the view model's folder only when its contents differ from what
 * is currently shown. isCheckInProgress stays raised for the whole check and is cleared in finally
 * whatever the outcome. Failures are logged, not rethrown. If no folder is shown yet
 * (currentFolder is null) or the contents match, the view is left untouched.
 */
package app.folderview.offline

import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderViewModel
import logging.Logger2
import com.tallatia.tallatia.mystuff.data.Folder2

suspend fun checkFolderUpdates(vm: OfflineFolderViewModel, folder: Folder2) {
    try {
        Logger2.debug("OfflineFolderViewModel - Checking for updates in the folder.")

        vm.isCheckInProgress = true
        val folder2 = vm.folderRepoKt.getFolder(folder.token)
        folder2?.let {
            val offlineFolderSettings = vm.offlineFolderSettingsRepo.getSettings(it.token)
            if (offlineFolderSettings != null) {
                it.layout.mode = "user"
                it.layout.userSettings = offlineFolderSettings.folderLayout
                it.sortOptions.mode = "user"
                it.sortOptions.userSettings = offlineFolderSettings.sort
            }

            // Both modes become "user" whether or not saved settings were found.
            it.layout.mode = "user"
            it.sortOptions.mode = "user"
            vm.currentFolder?.let { currentFolder ->
                if (!currentFolder.isSameContentAs(it)) {
                    Logger2.debug("OfflineFolderViewModel - contents are not the same. Refreshing the view")
                    vm.currentFolder = it
                    vm.updateViews()
                    vm.contentsChanged = true
                    val _currentFolder = vm.currentFolder
                    if (_currentFolder != null && _currentFolder.isOfflineFolder) {
                        // An offline folder with no child folders and no items posts null to
                        // emptyState.
                        if (vm.currentFolder?.sortedChildren?.isEmpty() == true && vm.currentFolder?.sortedItems?.isEmpty() == true)
                            vm.emptyState.postValue(null)
                    }
                    vm.isCheckInProgress = false
                }
            }
        }
    } catch (e: Exception) {
        Logger2.error(e)
    } finally {
        vm.isCheckInProgress = false
    }
}
