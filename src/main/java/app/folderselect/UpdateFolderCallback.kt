/*
 * Reacts to a folder update. Success posts null to showSaveOptionsEvent and ignores the returned
 * folder. Failure posts the error. The loading flag is left untouched in both cases.
 */
package app.folderselect

import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.folderview.selectfolder.SelectFolderViewModel
import api.errors.ErrorResponse
import com.tallatia.tallatia.mystuff.data.Folder2

class UpdateFolderCallback(
    private val viewModel: SelectFolderViewModel
) : ErrorCallback<Folder2>() {
    override fun onStart() {
    }

    override fun onSuccess(updatedFolder: Folder2) {
        viewModel.showSaveOptionsEvent.setValue(null)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.errors.setValue(error)
    }
}
