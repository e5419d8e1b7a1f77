/*
 * Handles the result of an upload request stream. Both outcomes clear boolStates; success
 * publishes the uploads and removes the folders and items held at construction, and failure posts
 * the error.
 */
package app.mystuff.folder2

import api.errors.ErrorResponse
import com.tallatia.tallatia.app.data.models.UploadRequest
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

internal class UploadsObserver(
    private val model: FolderViewModel,
    private val folders: MutableList<Folder2>,
    private val items: MutableList<MyStuffItem>
) : ErrorCallback<MutableList<UploadRequest>>() {

    override fun onSuccess(uploads: MutableList<UploadRequest>) {
        // setValue must run on the main thread, unlike the postValue below.
        model.boolStates.setValue(false)
        model.uploadsLive.postValue(uploads)
        FolderViewModel.onFolderItemsRemoved(model, folders, items)
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {
        model.boolStates.setValue(false)
        model.errors.value = error
    }
}
