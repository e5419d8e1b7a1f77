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
    override fun a() {}
    /**
     * isDelete true only signals removal; false also signals folder removal and updates the
     * folder's items.
     */
    override fun e(result: Result) {
        model.boolStates.k(false)
        if (isDelete) model.removeItemsEvent.k(null) else {
            model.folderRemovedEvent.k(null)
            FolderViewModel.onFolderItemsRemoved(model, folders, items)
        }
    }

    override fun onError(errorResponse: ErrorResponse) {
        model.boolStates.k(false)
        model.errors.k(errorResponse)
    }
}
