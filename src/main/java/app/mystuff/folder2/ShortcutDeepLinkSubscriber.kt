/*
 * Publishes the two signals of an ItemSelection on the view model. A non-empty selectedItems list
 * goes to selectedItemsLiveData, and if allSelected is set, a null goes to
 * selectionClearedLiveData. Completion and errors are ignored.
 */
package app.mystuff.folder2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import mystuff.ItemSelection
import util.AppUtils

class ShortcutDeepLinkSubscriber(
    val viewModel: FolderViewModel
) : ErrorCallback<ItemSelection>() {
    override fun onComplete() {

    }

    override fun onError(error: ErrorResponse) {

    }

    override fun onSuccess(appShortcutDeepLinkWrapper: ItemSelection) {
        // The two checks are independent, so a single selection can post on both live data
        // streams.
        if (AppUtils.isNotEmpty(appShortcutDeepLinkWrapper.selectedItems)) {
            viewModel
                .selectedItemsLiveData
                .postValue(appShortcutDeepLinkWrapper.selectedItems)
        }

        if (appShortcutDeepLinkWrapper.allSelected) {
            viewModel
                .selectionClearedLiveData
                .postValue(null)
        }
    }
}
