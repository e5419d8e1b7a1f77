/*
 * Coroutine action that syncs removed folders, nested invitations and members with the folders
 * repository. It then caches the removed folders, clears pending entries and copies slotsUsed from
 * the returned workspace. After refreshing the view-model lists, it posts a series of cleared
 * signals, some of them conditional, and then removeCompleted. Exceptions are forwarded to
 * postError, and flagStates is posted false on every path.
 */
package app.groupfolder

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import kotlinx.coroutines.CoroutineScope
import util.AppUtils
import workspace.model.Workspace

class RemoveEntriesSuspend(
    private val viewModel: GroupFolderMembersViewModel,
    private val removedFolders: List<Member?>,
    private val removedNestedFolders: List<Invitation?>,
    private val removedMembers: List<Workspace?>?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Null folder entries are dropped before the call, while nested invitations pass
            // through as given. A null removedMembers fails at the !! and ends up in postError.
            val saasWorkspace = viewModel.foldersRepo.syncFolders(
                viewModel.folder!!.token,
                removedFolders.filterNotNull(),
                removedNestedFolders,
                removedMembers!!,
                AppUtils.generateRandomOpId()
            )
            viewModel.foldersRepo.cacheFolders(removedFolders.filterNotNull().toMutableList())
            viewModel.pendingEntries.clear()
            viewModel.workspace?.slotsUsed = saasWorkspace.slotsUsed
            viewModel.refreshAfterRemoval(removedFolders, removedNestedFolders, removedMembers)
            val warningsInfo = saasWorkspace.warningInfo
            // A warning here does not end the flow: the cleared and completed signals below still
            // post.
            if (warningsInfo != null) {
                viewModel.workspaceWarnings.postValue(warningsInfo)
            }
            viewModel.entriesCleared.postValue(null)
            viewModel.membersCleared.postValue(null)
            if (viewModel.nestedPresent) {
                viewModel.nestedCleared.postValue(null)
            }
            if (viewModel.hasRemainingMembers()) {
                viewModel.foldersCleared.postValue(null)
            }
            viewModel.flagStates.postValue(false)
            viewModel.removeCompleted.postValue(null)
        } catch (e: Exception) {
            viewModel.flagStates.postValue(false)
            viewModel.postError(e)
        } finally {
            viewModel.flagStates.postValue(false)
        }
    }
}
