/*
 * Handles the result of a delete or remove request on folders and items: the busy flag is cleared
 * on both outcomes, and isDelete picks which follow-up event fires.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.Result
import api.errors.ErrorResponse
import app.errors.ErrorCallback

class FolderDeleteObserver(
    private val model: FolderViewModel,
    private val isDelete: Boolean,
    private val folders: ArrayList<Folder2>?,
    private val items: ArrayList<MyStuffItem>?
) : ErrorCallback<Result>() {
    override fun onComplete() {}
    override fun onNext(result: Result) {
        model.boolStates.setValue(false)
        // When isDelete is true only removeItemsEvent fires; otherwise folderRemovedEvent fires
        // and onFolderItemsRemoved gets the folders and items given at construction, either of
        // which may be null.
        if (isDelete) model.removeItemsEvent.setValue(null) else {
            model.folderRemovedEvent.setValue(null)
            FolderViewModel.onFolderItemsRemoved(model, folders, items)
        }
    }

    override fun onError(errorResponse: ErrorResponse) {
        model.boolStates.setValue(false)
        model.errors.setValue(errorResponse)
    }
}
