/*
 * Handles an item update: on success it clears the busy flag and asks the folder view to refresh
 * through folderUpdateEvent, discarding the returned item; on failure it clears the flag and posts
 * the error response.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import api.errors.ErrorResponse
import app.errors.ErrorCallback

class ItemUpdateObserver(private val model: FolderViewModel) : ErrorCallback<MyStuffItem>() {

    override fun onComplete() {}

    override fun onNext(myStuffItem: MyStuffItem) {
        model.boolStates.setValue(false)
        model.folderUpdateEvent.setValue(null)
    }

    override fun onError(errorResponse: ErrorResponse) {
        model.boolStates.setValue(false)
        model.errors.setValue(errorResponse)
    }
}
