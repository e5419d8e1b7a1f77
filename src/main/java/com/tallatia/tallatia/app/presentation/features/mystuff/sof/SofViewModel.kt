package com.tallatia.tallatia.app.presentation.features.mystuff.sof

import androidx.lifecycle.SavedStateHandle
import app.folder.undo.OrganizeRepository
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2

class SofViewModel(savedStateHandle: SavedStateHandle) :
    BaseMVVMViewModel() {

    /**
     * The repository is expected to be assigned before use; reading it earlier throws.
     */
    lateinit var sofRepo: OrganizeRepository
    val dismissEvent = SingleLiveEvent<Void>()
    val confirmEvent = SingleLiveEvent<Void>()
    var sortMode = "automatic"
    /** The organize option picked on the screen: smart, type, creator or time; null until one is. */
    var organizeMethod: String? = null
    /**
     * Read once at construction; null when the key is absent.
     */
    val parcelFolder: Folder2? = savedStateHandle["key_parcel_folder"]

    override fun onPaused() {

    }
}
