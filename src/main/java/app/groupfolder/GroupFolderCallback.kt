/*
 * Reports the outcome of a group-folder save back to the view model. Success clears isLoading and
 * posts a null pendingAction. An error clears isLoading, calls resetState, and only then publishes
 * the error through errorEvent.
 */
package app.groupfolder

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.mystuff.data.Result

class GroupFolderCallback(
    private val viewModel: GroupFolderMembersViewModel
) : ErrorCallback<Result>() {
    override fun onSuccess(result: Result) {
        // Uses setValue, so onSuccess and onError must be called on the main thread.
        viewModel.isLoading.value = false
        viewModel.pendingAction.postValue(null)
    }

    override fun onComplete() {
        //nothing to do here
    }

    override fun onError(error: ErrorResponse) {
        viewModel.isLoading.value = false
        viewModel.resetState()
        viewModel.errorEvent.value = error
    }
}
