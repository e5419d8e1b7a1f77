/*
 * Builds fresh member, invitation and workspace copies from the view model's selections, each
 * keeping its token (workspaces also their name). Each copy gets a role from
 * updateRoleWithNewInvitingPermission applied to its current role. All three lists are then saved
 * together through saveMembers. Every item receives the same invite flag, which is true only when
 * invitePermission equals CurrentInviting.CAN_INVITE. A thrown exception skips the save, is
 * logged, and posts false to isLoading.
 */
package app.groupfolder

import app.util.RolePermissions
import com.tallatia.tallatia.app.groupfolder.access.CurrentInviting
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.app.logging.Logger2
import com.tallatia.tallatia.mystuff.data.GroupFolderMember
import com.tallatia.tallatia.mystuff.data.Invitation
import workspace.model.Workspace

class ConfirmInvitingCoroutine(
    private val viewModel: GroupFolderMembersViewModel
) {
    suspend fun confirmInviting() {
        try {
            val members : MutableList<GroupFolderMember> = ArrayList()
            val workspace : MutableList<Workspace> = ArrayList()
            val invitations : MutableList<Invitation> = ArrayList()
            for (item in viewModel.selectedMembers) {
                val data = GroupFolderMember()
                data.token = item.token
                // Any other invitePermission, including null, yields false here, so this path has
                // no !! that could throw on a missing choice. An empty selection still calls
                // saveMembers with empty lists.
                data.role = RolePermissions.updateRoleWithNewInvitingPermission(
                    item.role,
                    viewModel.invitePermission == CurrentInviting.CAN_INVITE
                )
                members.add(data)
            }
            for (item in viewModel.selectedInvitations) {
                val data = Invitation()
                data.token = item.token
                data.role = RolePermissions.updateRoleWithNewInvitingPermission(
                    item.role,
                    viewModel.invitePermission == CurrentInviting.CAN_INVITE
                )
                invitations.add(data)
            }
            for (item in viewModel.selectedWorkspaces) {
                val data = Workspace(item.token, item.name)
                data.role = RolePermissions.updateRoleWithNewInvitingPermission(
                    item.role,
                    viewModel.invitePermission == CurrentInviting.CAN_INVITE
                )
                workspace.add(data)
            }
            viewModel.saveMembers(
                members,
                invitations,
                workspace
            )
        } catch (e: Exception) {
            // postValue may be called from any thread, so the flag can be cleared even when the
            // coroutine runs off the main thread.
            Logger2.logException(e)
            viewModel.isLoading.postValue(false)
        }
    }
}
