/*
 * Sends the leave-organization request for a view model and shows loading state while it runs. If
 * the result has no warning, the current organization and its summary are cleared; otherwise the
 * warning is published. Any exception turns loading off and goes to handleException.
 */
package app.velnonor.rows

import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel
import util.AppUtils

internal suspend fun leaveOrganizationCoroutine(viewModel: VelnoNorViewModel, organizationId: String)
{
    try {
        viewModel.isLoading.postValue(true)
        val serverName = AppUtils.generateRandomOpId()
        val request = viewModel.organizationRepo
            .createOrganization(organizationId, serverName, "Leave organization")

        viewModel.isLoading.postValue(false)
        if (request.warningInfo == null) {
            viewModel.currentOrganization.postValue(null)
            viewModel.organizationSummary.postValue(null)
        }
        else
            viewModel.warningInfo.postValue(request.warningInfo)
    }
    catch (exception: Exception) {
        viewModel.isLoading.postValue(false)
        viewModel.handleException(exception)
    }
}
