/*
 * Handles a returned Folder2 by setting boolStates to false and copying its details into the
 * folder held since construction. It then fires folderUpdatedEvent, so observers already see the
 * new details. On error it sets boolStates to false and publishes the error.
 */
package app.mystuff.folder2

import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import api.errors.ErrorResponse

class UpdateFolderCallback(
    private val viewModel: FolderViewModel,
    private val folder: Folder2,
) : ErrorCallback<Folder2>() {
    override fun onComplete() {}

    override fun onNext(updatedFolder: Folder2) {
        viewModel.boolStates.setValue(false)
        folder.setDetails(updatedFolder.getDetails())
        viewModel.folderUpdatedEvent.setValue(null)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.boolStates.setValue(false)
        viewModel.errors.setValue(error)
    }
}
