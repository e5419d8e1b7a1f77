package com.tallatia.tallatia.app.presentation.features.mystuff.downloadfolder

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import api.errors.ErrorResponse
import app.data.folder.FolderRepository
import androidx.compose.runtime.mutableStateOf
import downloadfolder.ClearFolderAction
import downloadfolder.StartDownloadAction

/**
 * Lifecycle hooks add nothing beyond the base class; state comes only from the saved state handle.
 */
class DownloadFolderViewModel(savedStateHandle: SavedStateHandle): BaseMVVMViewModel() {
    override fun onPaused() {
    }

    val downloadState = SingleLiveEvent<ErrorResponse>()

    val navigationEvent = SingleLiveEvent<Void>()
    val errorEvent = SingleLiveEvent<Void>()
    /**
     * Null when the saved state has no "key_folder_token" entry, so callers must handle a missing
     * token.
     */
    val folderToken: String? = savedStateHandle["key_folder_token"]

    lateinit var tracker: FolderRepository

    /**
     * The dialog's positive action: the folder is downloaded as a zip, as one single file when
     * [singleFile] holds.
     */
    fun onDownloadFolderZipClick(singleFile: Boolean) = StartDownloadAction(this, mutableStateOf(singleFile)).invoke()

    /** The dialog's close arrow: the same errorEvent path as the back press. */
    fun onDismiss() = ClearFolderAction(this).invoke()

    override fun onCreate() {
        super.onCreate()
    }

    override fun onResume() {
        super.onResume()
    }
}
