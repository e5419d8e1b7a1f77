/*
 * Turns the view model's selected members, invitations and workspaces into new objects that carry
 * only the token (workspaces also their name) and a recomputed role. It then passes all three
 * lists to saveMembers in a single call. Each role comes from getRoleWithNewEditingPermission,
 * given the chosen edit permission as a string and whether the item's current role can invite. Any
 * exception stops the work before the save, is logged, and clears the loading flag.
 */
package app.groupfolder

import app.util.RolePermissions
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.app.logging.Logger2
import com.tallatia.tallatia.mystuff.data.GroupFolderMember
import com.tallatia.tallatia.mystuff.data.Invitation
import workspace.model.Workspace

class ConfirmEditingCoroutine(
    private val viewModel: GroupFolderMembersViewModel
) {
     suspend fun confirmEditing() {
        try {
            val members : MutableList<GroupFolderMember> = ArrayList()
            val workspace : MutableList<Workspace> = ArrayList()
            val invitations : MutableList<Invitation> = ArrayList()
            for (item in viewModel.selectedMembers) {
                val data = GroupFolderMember()
                data.token = item.token
                // editPermission!! and the !! on roleToString's result are evaluated only inside
                // the loops. With nothing selected, a null permission never throws, and
                // saveMembers receives three empty lists.
                data.role = RolePermissions.getRoleWithNewEditingPermission(
                    RolePermissions.roleToString(viewModel.editPermission!!)!!,
                    RolePermissions.canInvite(item.role)
                )
                members.add(data)
            }
            for (item in viewModel.selectedInvitations) {
                val data = Invitation()
                data.token = item.token
                data.role = RolePermissions.getRoleWithNewEditingPermission(
                    RolePermissions.roleToString(viewModel.editPermission!!)!!,
                    RolePermissions.canInvite(item.role)
                )
                invitations.add(data)
            }
            for (item in viewModel.selectedWorkspaces) {
                val data = Workspace(item.token, item.name)
                data.role = RolePermissions.getRoleWithNewEditingPermission(
                    RolePermissions.roleToString(viewModel.editPermission!!)!!,
                    RolePermissions.canInvite(item.role)
                )
                workspace.add(data)
            }
            viewModel.saveMembers(
                members,
                invitations,
                workspace
            )
        } catch (e: Exception) {
            Logger2.logException(e)
            // postValue, unlike setValue, may be called from a background thread. On success this
            // class leaves isLoading untouched.
            viewModel.isLoading.postValue(false)
        }
    }
}
