/*
 * Fetches folders for the given folder's token and shows loading state while it runs. The folder
 * is then marked as a group-folder root that is not managed by an organization, and it becomes the
 * selected folder. A warning in the result is published with code 1; otherwise refreshEvent fires.
 */
package app.velnonor.rows

import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel
import app.util.ErrorInfo
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils

internal suspend fun makeRootCoroutine(
    viewModel: VelnoNorViewModel,
    currentUser: Folder2,
    upward: Boolean,
    loadFully: Boolean)
{
    try {
        viewModel.isLoading.postValue(true)

        val serverName = AppUtils.generateRandomOpId()
        val request = viewModel.zentaVoRepo().fetchFolders(
            currentUser.token, upward, loadFully, null, serverName)

        // Only a downward fetch clears the repository afterwards.
        if (upward == false)
            viewModel.zentaVoRepo().clear()

        viewModel.isLoading.postValue(false)
        currentUser.isRootOfGroupFolder = true
        currentUser.isManagedByOrganization = false
        viewModel.selectedFolder = currentUser
        if (request.warningInfo == null)
            viewModel.refreshEvent.postValue(null)
        else
            viewModel.warningWithCodeEvent.value = ErrorInfo(request.warningInfo!!, 1)
    }
    catch (exception: Exception) {
        viewModel.isLoading.postValue(false)
        viewModel.handleException(exception)
    }
}
