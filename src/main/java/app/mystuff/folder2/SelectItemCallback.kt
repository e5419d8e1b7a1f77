/*
 * Waits for a Folder2 result, then sets boolStates to false and emits the item given at
 * construction as selectedItemEvent; the returned folder is not read. On error it sets boolStates
 * to false and publishes the error.
 */
package app.mystuff.folder2

import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.Folder2
import api.errors.ErrorResponse

class SelectItemCallback(
    private val viewModel: FolderViewModel,
    private val item: MyStuffItem,
    ) : ErrorCallback<Folder2>() {
    override fun onComplete() {}

    override fun onNext(folder: Folder2) {
        viewModel.boolStates.setValue(false)
        viewModel.selectedItemEvent.setValue(item)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.boolStates.setValue(false)
        viewModel.errors.setValue(error)
    }
}
