/*
 * Carries the inputs of an image preview screen: a suggestion, URL, URI, color array and folder,
 * each read once from saved state under a fixed key. A missing key gives null. The screen is
 * answered through folderEvent and closeEvent.
 */
package com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagepreview

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import app.data.folder.FolderRepository

class PreviewFolderImageViewModel(savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {

    val selectedSuggestion: SuggestedLink? = savedStateHandle.get<SuggestedLink>("selected_image_suggestion")
    val selectedImageUrl: String? = savedStateHandle.get("selected_image_url")
    val selectedImageUri: String? = savedStateHandle.get("selected_image_uri")
    val selectedImageColor: IntArray? = savedStateHandle.get("selected_image_color")
    val folder: Folder2? = savedStateHandle.get("key_parcel_folder")
    val folderEvent = SingleLiveEvent<Folder2>()
    val closeEvent = SingleLiveEvent<Void>()

    /**
     * Must be assigned before any code reads it.
     */
    lateinit var folderRepo: FolderRepository

    /**
     * Nothing is saved here, since every value is read-only and comes from the saved-state
     * arguments.
     */
    override fun onPaused() {}
}
