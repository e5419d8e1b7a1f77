/*
 * Searches folders from the current folder's organization root token. It then sets pending action
 * 4 on success, or 5 on failure, and calls handleFolderAction.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import util.AppUtils

private suspend fun retrieveVelnoNorContinuation(folderViewModel: FolderViewModel) {
    try {
        // A null currentFolder or organizationRootToken throws here and takes the action 5 path.
        folderViewModel
            .zentaVoRepo
            .searchFolders(
                folderViewModel.currentFolder!!.organizationRootToken!!,
                null,
                limit = 5,
                userId = AppUtils.generateRandomOpId(),
                token = "Retrieve org members and teams"
            )

        folderViewModel.flagStates.setValue(false)
        folderViewModel.pendingAction = 4
        folderViewModel.handleFolderAction()
    } catch (e: Exception) {
        folderViewModel.flagStates.setValue(false)
        folderViewModel.pendingAction = 5
        folderViewModel.handleFolderAction()
    } finally {
        // flagStates is cleared again whichever branch ran, including when handleFolderAction
        // itself throws.
        folderViewModel.flagStates.setValue(false)
    }
}
