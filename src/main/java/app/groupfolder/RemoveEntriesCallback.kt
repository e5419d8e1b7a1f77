/*
 * Callback for a removal request. On success it applies the captured removed folders, nested
 * invitations and members to the view model. It then publishes either the result's warnings or a
 * warnings-cleared signal. On error it posts the ErrorResponse to errors. Both paths post false to
 * flagStates.
 */
package app.groupfolder

import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.Result
import api.errors.ErrorResponse
import workspace.model.Workspace

class RemoveEntriesCallback(
    private val viewModel: GroupFolderMembersViewModel,
    private val folderItems: List<Member>,
    private val nestedItems: List<Invitation>,
    private val memberItems: List<Workspace>
) : ErrorCallback<Any>() {
    override fun onComplete() {
        // no-op
    }

    override fun onSuccess(response: Any) {
        // This cast throws ClassCastException when the response is not a Result.
        val result = response as Result
        viewModel.applyRemovedEntries(folderItems, nestedItems, memberItems)
        val warningsInfo = result.warningInfo
        if (warningsInfo != null) {
            viewModel.workspaceWarnings.postValue(warningsInfo)
        } else {
            viewModel.warningsCleared.postValue(null)
        }
        viewModel.flagStates.postValue(false)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.flagStates.postValue(false)
        viewModel.errors.postValue(error)
    }
}
