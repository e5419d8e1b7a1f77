/*
 * Works out, from one folder's permission flags, which member-management actions the UI may offer
 * and whether an invite link shows. Both methods only read currentFolder and keep no state.
 */
package app.groupfolder.model

import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils

class FolderActions(val currentFolder: Folder2) {

    /**
     * Builds a new list each call, with each code at most once, in the order members, permissions,
     * delete. Example: an organization member, not organization-managed, with inherited permission
     * but no write access, in a group folder, gets [1, 2, 3].
     */
    fun availableActions(isGroupFolder: Boolean): ArrayList<Int> {
        val actions = ArrayList<Int>()
        when {
            currentFolder.isOrganizationMember() -> when {
                // On organization-managed folders inherited permission is not enough: only write
                // access adds the members action.
                currentFolder.isManagedByOrganization() -> {
                    if (currentFolder.hasWritePermission())
                        actions.add(ACTION_MEMBERS)
                }

                currentFolder.hasWritePermission() || currentFolder.isInheritedPermission() ->
                    actions.add(ACTION_MEMBERS)
            }
        }
        when {
            currentFolder.hasWritePermission() ||
                    isGroupFolder -> actions.add(ACTION_PERMISSIONS)
        }
        when {
            currentFolder.isInheritedPermission() ->
                actions.add(ACTION_DELETE)
        }
        return actions
    }

    /**
     * All of these must hold: organization member, no write access, not organization-managed, a
     * non-blank permission string containing "I", and a non-null, non-empty organization root
     * token.
     */
    fun isInviteLinkVisible(): Boolean {
        if (!currentFolder.isOrganizationMember()) return false
        if (currentFolder.hasWritePermission()) return false
        if (currentFolder.isManagedByOrganization()) return false

        val permissions = currentFolder.getPermissionOrEmpty()
        return AppUtils.isNotBlank(permissions) &&
                permissions.contains("I") &&
                currentFolder.getOrganizationRootToken()?.isNotEmpty() == true
    }

    companion object {
        const val ACTION_MEMBERS = 1
        const val ACTION_PERMISSIONS = 2
        const val ACTION_DELETE = 3
    }
}
