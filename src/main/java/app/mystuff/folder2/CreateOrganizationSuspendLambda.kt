/*
 * Runs an organization request in the view model's coroutine scope, stores the returned name and
 * folder token in folderState, then posts the offline and folder-update signals; any exception is
 * passed to postError.
 */
package app.mystuff.folder2

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import kotlinx.coroutines.launch
import util.AppUtils

fun FolderViewModel.createOrganization() {
    viewModelScope.launch {
        try {
            val response = organizationRepo.prepareRemoveMember(AppUtils.generateRandomOpId())
            folderState.organizationName = response.name
            folderState.organizationFolderToken = response.folderToken
            offlineEvent.postValue(null)
            folderUpdateEvent.postValue(null)
        } catch (e: Exception) {
            postError(e)
        } finally {
            // Runs on success and on failure alike, so the flag ends false whichever way the
            // request goes.
            flagStates.postValue(false)
        }
        // The flag is cleared once more after the request has been handled.
        flagStates.postValue(false)
    }
}
