/*
 * Holds the state of a screen that picks a wallpaper source for a folder's background, and tells
 * the view which panel to show through one-shot events. The chosen source is restored from saved
 * state at construction and written back in onPaused, so a recreated view model keeps it. In
 * onCreate it reads the background-image setting, may force solid color for the home folder, and
 * then fires the event for the resulting source. userRepoKt and specialFoldersInfo must be
 * assigned before onCreate runs, because it reads both.
 */
package com.tallatia.tallatia.app.presentation.features.obratec.changebackground

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.data.models.PreferenceItem
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import app.callbacks3.UserDataSource
import wallpaper.WallpaperSource

class GalveDexViewModel(val savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {

    val solidColorEvent = SingleLiveEvent<Void>()
    val folderContentEvent = SingleLiveEvent<Void>()
    val dismissEvent = SingleLiveEvent<Void>()
    val pasteEvent = SingleLiveEvent<Void>()
    val imageSearchEvent = SingleLiveEvent<Void>()
    val previewSuggestionEvent = SingleLiveEvent<Void>()
    val previewImageUriEvent = SingleLiveEvent<Void>()
    val previewImageUrlEvent = SingleLiveEvent<Void>()
    val previewColorEvent = SingleLiveEvent<Void>()
    val clipboardNoImageEvent = SingleLiveEvent<Void>()
    val cameraEvent = SingleLiveEvent<Void>()
    val galleryEvent = SingleLiveEvent<Void>()

    /**
     * Starts as IMAGE_SEARCH; init may replace it with the saved value and onCreate may override
     * that.
     */
    var currentOption = WallpaperSource.IMAGE_SEARCH
    var selectedSuggestion: SuggestedLink? = null
    var selectedImageUriString: String? = null
    var selectedImageUri: String? = null
    var selectedImageColor: IntArray? = null
    /**
     * Null when the setting or its value is absent; onCreate replaces the initial false.
     */
    var showBackgroundImage: Boolean? = false

    /**
     * Read once from the saved state at construction; null when the key is missing.
     */
    val folder: Folder2? = savedStateHandle.get("key_parcel_folder")
    lateinit var userRepoKt: UserDataSource
    lateinit var specialFoldersInfo: SpecialFoldersInfo

    init {
        // Same key that onPaused writes, so the option active at the last pause wins over the
        // default.
        currentOption = savedStateHandle["state_current_option"] ?: WallpaperSource.IMAGE_SEARCH
    }

    override fun onPaused() {
        savedStateHandle["state_current_option"] = currentOption
    }

    override fun onCreate() {
        super.onCreate()

        val backgroundImagePreference: PreferenceItem? = userRepoKt.getSetting("show_folder_background_image")
        showBackgroundImage = backgroundImagePreference?.currentValue as Boolean?

        // For users having preference false, default mode should be "Solid Color"
        if (specialFoldersInfo.isHomeFolder(folder) && showBackgroundImage != true) {
            // A null setting counts like false here, so a missing setting also switches the home
            // folder to solid color, even over a restored option.
            currentOption = WallpaperSource.SOLID_COLOR
        }

        // Only these three sources fire an event, and only one is fired; any other WallpaperSource
        // value leaves the view without one. Example: a restored SOLID_COLOR fires solidColorEvent
        // alone.
        when (currentOption) {
            WallpaperSource.IMAGE_SEARCH -> imageSearchEvent.value = null
            WallpaperSource.SOLID_COLOR -> solidColorEvent.value = null
            WallpaperSource.FROM_FOLDER_CONTENT -> folderContentEvent.value = null
            else -> {}
        }
    }
}
