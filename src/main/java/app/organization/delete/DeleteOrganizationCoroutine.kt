/*
 * Runs member removal for the delete-organization screen and sets the view model's progress flag
 * before and after the repository call. On success it clears the shared folder token and name and
 * posts a dismiss event. Any exception is logged, resets the flag and is posted as an error.
 */
package app.organization.delete

import com.tallatia.tallatia.app.presentation.features.organization.delete.DeleteOrganizationViewModel
import logging.Logger2
import util.AppUtils

suspend fun deleteOrganizationCoroutine(viewModel: DeleteOrganizationViewModel, uuid: String, password: String) {
    try {
        viewModel.flagStates.postValue(true)
        // Each call passes removeMember a freshly generated random operation id.
        viewModel.organizationRepo!!.removeMember(uuid, password, AppUtils.generateRandomOpId())
        viewModel.specialFoldersInfo.sharedFolderToken = ""
        viewModel.specialFoldersInfo.sharedFolderName = ""
        viewModel.dismissEvent.postValue(null)
        viewModel.flagStates.postValue(false)
    } catch (e: Exception) {
        Logger2.d(e)
        viewModel.flagStates.postValue(false)
        viewModel.postError(e)
    }
}
