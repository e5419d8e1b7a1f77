package app.mystuff.folder2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import mystuff.ItemSelection
import util.AppUtils

/**
 *
 * Callback to observe the completion of fetching the items specified in a
 * deep link.
 *
 */
class DeepLinkObserver(

    private val viewModel: FolderViewModel,

    /**
     * true to reset the boolStates and selectionCountLive state, and false
     * to leave them unchanged.
     */
    private val clearLoading: Boolean

) : ErrorCallback<ItemSelection>() {

    /**
     * selectedItemsLive changes only when the wrapper has selected items, so an empty selection
     * keeps the previous value.
     */
    override fun onSuccess(appShortcutDeepLinkWrapper: ItemSelection) {
        val hasSelected = AppUtils.isNotEmpty(appShortcutDeepLinkWrapper.selectedItems)
        if (hasSelected) {
            viewModel.selectedItemsLive.value = appShortcutDeepLinkWrapper.selectedItems
        }
        // allSelectedLive gets null as a signal only, with no value carried.
        if (appShortcutDeepLinkWrapper.allSelected) {
            viewModel.allSelectedLive.value = null
        }
        // The same reset runs on success and on error, so the loading state is cleared either way
        // when clearLoading is set.
        if (clearLoading) {
            viewModel.boolStates.value = false
            viewModel.selectionCountLive.value = null
        }
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {
        if (clearLoading) {
            viewModel.boolStates.value = false
            viewModel.selectionCountLive.value = null
        }
    }
}
