/*
 * Fetches a checklist for the given folder's token in the view model's coroutine scope and hands
 * it to checklistItemEvent.i; failures are only logged, so no error reaches the UI.
 */
package app.mystuff.folder2

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import kotlinx.coroutines.launch
import logging.Log
import util.AppUtils

fun FolderViewModel.fetchChecklistAndLaunchViewer(folder: Folder2) {
    viewModelScope.launch {
        try {
            // A null checklistTemplateId throws here and is logged by the catch like any fetch
            // failure.
            checklistItemEvent.i(checklistRepository.fetchChecklist(
                folder.token,
                checklistTemplateId!!,
                AppUtils.generateRandomOpId()
            ))

        } catch (e: Exception) {
            Log.logException(e)
        }
    }
}
