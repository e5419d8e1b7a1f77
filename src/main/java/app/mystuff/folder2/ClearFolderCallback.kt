/*
 * Handles the result of a Result call for the folder view model. On success it sets boolStates to
 * false, fires contentsClearedEvent, empties the current folder's cached subfolders and items,
 * marks that neither has more to load, and then fires folderRefreshEvent. On error it sets
 * boolStates to false and publishes the error.
 */
package app.mystuff.folder2

import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.Result
import api.errors.ErrorResponse

class ClearFolderCallback(
    private val viewModel: FolderViewModel,
) : ErrorCallback<Result>() {
    override fun onComplete() {}

    override fun onNext(success: Result) {
        viewModel.boolStates.setValue(false)
        viewModel.contentsClearedEvent.setValue(null)

        // A null currentFolder skips the local clearing, but the refresh event still fires.
        viewModel.currentFolder?.getSubfolders()?.clear()
        viewModel.currentFolder?.setHasMoreSubfolders(false)
        viewModel.currentFolder?.getItems()?.clear()
        viewModel.currentFolder?.setHasMoreItems(false)
        viewModel.folderRefreshEvent.setValue(null)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.boolStates.setValue(false)
        viewModel.errors.setValue(error)
    }
}
