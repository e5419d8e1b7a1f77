/*
 * Relays a rename result: the returned name goes with the item to onItemRenamed, while a failure
 * publishes the error and sets loaded to false.
 */
package app.mystuff.folder2

import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import api.errors.ErrorResponse

class RenameItemCallback(
    private val viewModel: FolderViewModel,
    private val item: MyStuffItem,
) : ErrorCallback<String>() {
    override fun onComplete() {}

    override fun onNext(s: String) {
        viewModel.onItemRenamed(item, s)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.errors.setValue(error)
        viewModel.loaded.setValue(false)
    }
}
