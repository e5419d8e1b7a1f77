/*
 * Handles a save request's ItemHolder result in the same way as SaveFolderCallback, but without
 * deleting any file. Success clears the loading flag and publishes the response through
 * errorEvent. Failure clears the flag and publishes through errors.
 */
package app.folderselect

import app.errors.ErrorCallback
import app.parcel.ItemHolder
import com.tallatia.tallatia.app.presentation.features.folderview.selectfolder.SelectFolderViewModel
import api.errors.ErrorResponse

class SaveResponseCallback(
    private val viewModel: SelectFolderViewModel
) : ErrorCallback<ItemHolder>() {
    override fun onStart() {
    }

    override fun onSuccess(saveResponse: ItemHolder) {
        viewModel.flagStates.setValue(false)
        viewModel.errorEvent.setValue(saveResponse)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.flagStates.setValue(false)
        viewModel.errors.setValue(error)
    }
}
