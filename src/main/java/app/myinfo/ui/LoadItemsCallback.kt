/*
 * Receives the list of pending upload requests. Together with the folder and offline item lists
 * given at construction, it posts exactly one of four logout events to the view model.
 */
package app.myinfo.ui

import com.tallatia.tallatia.app.presentation.features.myinfo.ui.MyInfoViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.Folder2
import app.errors.ErrorCallback
import api.errors.ErrorResponse
import util.AppUtils

class LoadItemsCallback(
    private val viewModel: MyInfoViewModel,
    private val folderItems: List<Folder2>?,
    private val offlineItems: List<MyStuffItem>?
) : ErrorCallback<List<*>>() {
    override fun onStart() {
        // no-op
    }

    override fun onSuccess(uploadRequestModels: List<*>) {
        // Null and empty lists both count as having no offline data.
        val hasFoldersOrItemsInOfflineStorage: Boolean =
            !folderItems.isNullOrEmpty() || !offlineItems.isNullOrEmpty()
        // each combination of offline data and pending uploads gets its own logout event
        if(hasFoldersOrItemsInOfflineStorage
            && AppUtils.isNotEmpty(uploadRequestModels)) {
            // For example, one marked folder plus two pending upload requests lands here.
            viewModel.logoutWithOfflineDataAndUploadsEvent.postValue(null)
        } else if(hasFoldersOrItemsInOfflineStorage) {
            viewModel.logoutWithOfflineDataEvent.postValue(null)
        } else if(AppUtils.isNotEmpty(uploadRequestModels)) {
            viewModel.logoutWithUploadsEvent.postValue(null)
        } else {
            // This branch is reached only when both offline lists are null or empty and the upload
            // list is empty.
            viewModel.logoutEvent.postValue(null)
        }
    }

    /**
     * A failed upload query posts no event, so the logout flow stops here without any signal.
     */
    override fun onError(error: ErrorResponse) {
        // no-op
    }
}
