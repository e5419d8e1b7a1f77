/*
 * Coroutine action that fetches folders for the view model's current folder token, marks that
 * folder as a group-folder root and records it as previousFolder. If the result carries a warning,
 * it is published with code 1 and the flow stops before the root-changed signal and the refresh.
 * Any exception goes to postError. flagStates is posted false on every exit path.
 */
package app.groupfolder

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import app.util.ErrorInfo
import kotlinx.coroutines.CoroutineScope
import util.AppUtils

class ConfirmMakeNgfRootSuspend(
    private val viewModel: GroupFolderMembersViewModel,
    private val isRoot: Boolean,
    private val isShared: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val warningWorkspace = viewModel.foldersRepo.fetchFolders(
                viewModel.folder!!.token,
                isRoot,
                isShared,
                "",
                AppUtils.generateRandomOpId()
            )
            if (!isRoot) {
                viewModel.foldersRepo.clear()
            }
            viewModel.flagStates.postValue(false)
            viewModel.folder!!.isRootOfGroupFolder = true
            viewModel.previousFolder = viewModel.folder
            // Any pendingIndex other than -1 sets shouldRefresh, even when a warning ends the flow
            // below.
            if (viewModel.pendingIndex != -1) {
                viewModel.shouldRefresh = true
            }
            val warningsInfo = warningWorkspace.warningInfo
            if (warningsInfo != null) {
                viewModel.warningWithCodeEvent.value = ErrorInfo(warningsInfo, 1)
                return
            }
            viewModel.rootChanged.postValue(null)
            viewModel.refreshFolder()
        } catch (e: Exception) {
            viewModel.flagStates.postValue(false)
            viewModel.postError(e)
        } finally {
            viewModel.flagStates.postValue(false)
        }
    }
}
