/*
 * Runs one blocking repository job picked by id and returns that job's result. The caller must
 * pair each id with its view model type and Parcelable, or a cast throws. Id 0 saves a folder's
 * sorted items through itemRepo. Id 1 resets an upload request and stores it. Every other id
 * inserts a suggested link and returns the item count for the session token.
 */
package app.mystuff.folder2

import android.os.Parcelable
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import java.util.concurrent.Callable

/** Runs one of several view model tasks, picked by id. */
class TaskCallable: Callable<Any?> {
    private var viewModel: Any? = null
    private var param: Parcelable? = null
    private var id = 0

    constructor(viewModel: Any, param: Parcelable, id: Int) {
        this.id = id
        this.viewModel = viewModel
        this.param = param
    }

    override fun call(): Any? {
        var result: Any? = null
        when (id) {
            0 -> {
                // The folder comes from param, not from the view model's currentFolder, and its
                // items are ordered using specialFoldersInfo.
                val currentFolder = param as Folder2
                val orderedChildren = currentFolder.getSortedItemsFor(
                    (viewModel as FolderViewModel?)!!.specialFoldersInfo
                )
                result = (viewModel as FolderViewModel?)!!.itemRepo.saveItems(orderedChildren)
            }
            1 -> {
                val uploadRequest = param as UploadRequest
                // Sets the status to pending with a fresh timestamp and no error before the
                // update, so the stored row carries all three changes.
                uploadRequest.status = "pending"
                uploadRequest.lastUpdatedTimestamp = System.currentTimeMillis()
                uploadRequest.lastKnownError = null
                result = (viewModel as MediaViewerPresenter?)!!.uploadRepo.update(uploadRequest)
            }
            else -> {
                // Covers every id other than 0 and 1; the count runs after the insert, so it
                // includes the new link.
                val selectedLink = param as SuggestedLink
                (viewModel as SuggestionsViewModel?)!!.suggestionsSourceFactory.insertItem(selectedLink)
                result = (viewModel as SuggestionsViewModel?)!!.suggestionsSourceFactory.countItems(
                    (viewModel as SuggestionsViewModel?)!!.sessionToken ?: ""
                )
            }
        }
        return result
    }
}
