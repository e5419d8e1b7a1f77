/*
 * Runs one of five blocking jobs picked by id against a view model or presenter passed in as Any,
 * and returns that job's result from call. Id 0 tags the current folder's sorted items with one
 * random op id, saves them and returns the saved copy of the given item. Id 1 trims the slideshow
 * preload list after the current slide and loads items by category or by parent. Id 2 fetches a
 * trending link, id 3 resets a folder's uploads, and any other id deletes an upload row and its
 * file. Each id needs its matching target and parameter types, or the casts throw.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.app.presentation.features.slideshow.presenters.SSPresenter
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import java.io.File
import java.util.concurrent.Callable
import util.AppUtils

class ViewModelTask: Callable<Any?> {
    /**
     * These are set only by the constructor and read by call; cases 2 and 3 also reassign param to
     * its own cast value.
     */
    private var viewModel: Any? = null
    private var param: Any? = null
    private var id = 0

    constructor(viewModel: Any, param: Any?, id: Int) {
        this.id = id
        this.viewModel = viewModel
        this.param = param
    }

    override fun call(): Any? {
        var result: Any? = null
        when (id) {
            0 -> {
                val item = param as MyStuffItem
                val tempId: String = AppUtils.generateRandomOpId()
                val folderChildren = (viewModel as FolderViewModel?)!!.currentFolder!!
                    .getSortedItemsFor(
                        (viewModel as FolderViewModel?)!!.specialFoldersInfo
                    )
                // mark every item with the same random id
                for (myStuffItem in folderChildren) {
                    // Inserting at index 0 puts the new id first, and each run adds one more
                    // entry.
                    myStuffItem.names.add(0, tempId)
                }
                (viewModel as FolderViewModel?)!!.itemRepo.saveItems(folderChildren)
                // indexOf matches by equals and returns the list's own instance, the one carrying
                // the new name; an item absent from the list gives -1, and the lookup throws.
                result = folderChildren[folderChildren.indexOf(item)]
            }
            1 -> {
                val sessionId = param as String
                val presenter = viewModel as SSPresenter?
                val selectedList = presenter!!.preloadList

                // If this is not the last item in list, clear subList
                if (presenter.currentIndex + 1 < selectedList.size) {
                    // Example: with currentIndex 2 and 6 entries, indices 3 to 5 are removed from
                    // the backing list, leaving 3.
                    selectedList.subList(presenter.currentIndex + 1, selectedList.size).clear()
                }

                // The slides are the items of the folder, read from the local copy (shuffled in shuffle mode).
                result = if (presenter.byCategory) {
                    presenter.myStuffDao.findByCategory(sessionId)
                } else {
                    presenter.myStuffDao.findByParent(sessionId)
                }
            }
            2 -> {
                // A null param passes this cast but throws at the !! below.
                param = param as SuggestedLink?
                result = (viewModel as GalleNexViewModel?)!!.trendingRepo.getLink(
                    (param as SuggestedLink?)!!.getItemId()
                )
            }
            3 -> {
                param = param as String
                // Every upload of the folder goes back to pending, with a fresh timestamp and no
                // error, and the folder's uploads are read again.
                val uploadDao = (viewModel as ShowPendingUploadsViewModel?)!!.uploadRequestRepo
                for (upload in uploadDao.listByFolder(param as String)) {
                    upload.status = "pending"
                    upload.lastUpdatedTimestamp = System.currentTimeMillis()
                    upload.lastKnownError = null
                    uploadDao.update(upload)
                }
                result = uploadDao.listByFolder(param as String)
            }
            else -> {
                // Delete DB row and delete file
                val uploadRequest = param as UploadRequest?
                val isDeleted = (viewModel as ShowPendingUploadsViewModel?)!!.uploadRequestRepo.delete(
                    uploadRequest!!
                )
                // The row is deleted first; this runs even when delete returns false, and the file
                // deletion's outcome is not part of the result.
                AppUtils.deleteFileAtPath(File(uploadRequest.uploadUrl!!).absolutePath)
                result = isDeleted
            }
        }
        return result
    }
}
