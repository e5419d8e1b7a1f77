/*
 * Handles the ItemHolder result of a save request. On success it deletes the file at the save
 * link's URL, clears the loading flag and publishes the response through errorEvent. On failure it
 * clears the flag and publishes the error.
 */
package app.folderselect

import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.folderview.selectfolder.SelectFolderViewModel
import api.errors.ErrorResponse
import app.parcel.ItemHolder
import util.AppUtils

class SaveFolderCallback(
    private val viewModel: SelectFolderViewModel
) : ErrorCallback<ItemHolder>() {
    override fun onStart() {
    }

    override fun onSuccess(saveResponse: ItemHolder) {
        // saveLink may be null, so the URL passed on can be null.
        AppUtils.deleteFileAtPath(viewModel.saveLink?.url)
        viewModel.flagStates.setValue(false)
        viewModel.errorEvent.setValue(saveResponse)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.flagStates.setValue(false)
        viewModel.errors.setValue(error)
    }
}
