/*
 * Restores a folder-picking screen's request parcels from the saved state and decides where the
 * back action leads. The init block first lets the base restore its own state, then reads a move
 * configuration, a preselected folder, a link draft, shared content and save metadata under fixed
 * keys, each possibly null. onPaused writes the folder stack back under the base's stackKey as an
 * array, so a recreated model can restore it. navigateBack then picks exactly one outcome from the
 * selected folder and the move configuration.
 */
package com.tallatia.tallatia.app.presentation.features.folderview.selectfolder

import androidx.lifecycle.SavedStateHandle
import app.parcel.ActionRequest
import app.parcel.MediaDraft
import attachment.Attachment
import com.tallatia.tallatia.app.data.models.SuggestionSaveMetaData
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.folderview.BaseMyStuffViewModel
import com.tallatia.tallatia.mystuff.data.Folder2

class PickFolderMyStuffViewModel(savedStateHandle: SavedStateHandle) : BaseMyStuffViewModel() {

    private val savedState: SavedStateHandle = savedStateHandle
    val navigateEvent: SingleLiveEvent<Void?> = SingleLiveEvent()
    val folderSelectedEvent: SingleLiveEvent<Folder2?> = SingleLiveEvent()
    val moveConfig: ActionRequest?
    val selectedFolder: Folder2?
    val saveLink: MediaDraft?
    val sharingInfo: Attachment?
    val saveMetaData: SuggestionSaveMetaData?

    init {
        restoreState(savedStateHandle)
        moveConfig = savedStateHandle.get<Any>("move_config") as ActionRequest?
        selectedFolder = savedStateHandle.get<Any>("Save_selected_folder") as Folder2?
        saveLink = savedStateHandle.get<Any>("save_link") as MediaDraft?
        sharingInfo = savedStateHandle.get<Any>("key_sharing_info") as Attachment?
        saveMetaData = savedStateHandle.get<Any>("key_save_meta_data") as SuggestionSaveMetaData?
    }

    // Stores the current folder stack in the saved state, if there is one.
    override fun onPaused() {
        val folders = folderStack
        if (folders != null) {
            this.savedState.set(stackKey, folders.toTypedArray())
        }
    }

    override fun navigateBack() {
        val actionRequest = moveConfig
        val selected = selectedFolder
        // The base's back handling runs only when no folder was preselected and the request
        // neither creates a folder nor is allowed. Otherwise the first matching case below wins,
        // so a preselected folder takes precedence over createFolder, and createFolder over
        // allowed.
        if (selected == null && ((actionRequest == null || !actionRequest.createFolder) && (actionRequest == null || !actionRequest.allowed))) {
            super.navigateBack()
        } else if (selected != null) {
            refreshEvent.value = null
        } else if (actionRequest != null && actionRequest.createFolder) {
            folderSelectedEvent.value = Folder2.create("", settingsRepo.userId)
        } else if (actionRequest != null && actionRequest.allowed) {
            navigateEvent.value = null
        }
    }
}
