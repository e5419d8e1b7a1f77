package com.tallatia.tallatia.app.presentation.features.folderview.offline

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.features.folderview.BaseMyStuffViewModel

/**
 * Navigation view model for the offline folders section.
 */
class OfflineFolderNavViewModel(savedStateHandle: SavedStateHandle) : BaseMyStuffViewModel() {
    var tabNavigationEnabled: Boolean = false

    /** A folder was removed from the offline store: the folder shown next is re-checked. */
    var needsRefresh: Boolean = false


    /**
     * Skips the base onCreate, so no root folder is fetched here; it only resolves back navigation
     * from the current stack.
     */
    override fun onCreate() {
        navigateBack()
    }

    override fun onPaused() {

    }


}
