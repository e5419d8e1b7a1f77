/*
 * Coroutine action that calls renameFolder for the current folder's token. It then clears the
 * folder's group-folder root mark and makes its groupRootFolder the previous folder. A warning in
 * the result is published with code 2 and ends the flow. Otherwise, which signals fire depends on
 * whether that previous folder is an organization root. Exceptions go to postError.
 */
package app.groupfolder

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import app.util.ErrorInfo
import kotlinx.coroutines.CoroutineScope
import util.AppUtils

class ConfirmRemoveNestedGfSuspend(
    private val viewModel: GroupFolderMembersViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val warningWorkspace = viewModel.foldersRepo.renameFolder(
                viewModel.folder!!.token,
                AppUtils.generateRandomOpId()
            )
            viewModel.analytics.logEvent("gf_members_settings_manage_off")
            viewModel.flagStates.i(false)
            // If folder is null, previousFolder is not updated, so the organization-root check
            // below sees its earlier value.
            viewModel.folder?.let {
                it.isRootOfGroupFolder = false
                viewModel.previousFolder = it.groupRootFolder
            }
            val warningsInfo = warningWorkspace.warningInfo
            if (warningsInfo != null) {
                viewModel.warningWithCodeEvent.value = ErrorInfo(warningsInfo, 2)
                return
            }
            val previousFolder = viewModel.previousFolder
            if (previousFolder != null && previousFolder.isOrganizationRoot()) {
                viewModel.folder!!.let {
                    it.setManagedByOrganization(true)
                }
                viewModel.organizationRootChanged.i(null)
            } else {
                viewModel.let {
                    it.rootChanged.i(null)
                    it.nestedRemoved.i(null)
                }
                viewModel.let {
                    it.entriesCleared.i(null)
                    it.reloadFolders()
                }
            }
        } catch (e: Exception) {
            viewModel.flagStates.i(false)
            viewModel.postError(e)
        } finally {
            viewModel.flagStates.i(false)
        }
    }
}
