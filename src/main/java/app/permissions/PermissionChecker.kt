package app.permissions

import android.content.Context
import app.sync.callbacks2.CallOutInfo
import app.util.RolePermissions
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Invitation
import util.AppUtils
import workspace.model.Workspace

/**
 * Class used for checking whether a target entity may be edited.
 *
 * @param target The entity whose permissions are checked.
 * @param baseEntity The entity the check starts from; when it is missing or equal to the target, editing is denied.
 * @param folder The folder whose write permission and access role are consulted.
 */
class PermissionChecker(val context: Context, val target: Any?, baseEntity: CallOutInfo?, val folder: Folder2?) {

    /**
     * Stored as CallOutInfo, so the Workspace and equality checks below compare against this typed
     * value.
     */
    val baseEntity: CallOutInfo? = baseEntity

    fun canEdit(isOpenLinkRole: Boolean): Boolean {
        // An open link role can never edit, whatever the target or folder.
        if (isOpenLinkRole) {
            return false
        }
        val target = target
        val folder = folder

        // for open links only the folder's write permission counts
        if (target is Invitation && target.isLink()) {
            return folder != null && folder.hasWritePermission()
        }
        // A visible CallOutInfo target is editable before any base entity or role check runs.
        if (isSharedEntity) {
            return true
        }
        val baseEntity = baseEntity
        if (baseEntity is Workspace && target is Workspace && folder != null && folder.hasWritePermission()) {
            return true
        }
        // No base entity, or the target editing itself, denies editing.
        if (baseEntity == null || baseEntity == target) {
            return false
        }
        val role = if (target is CallOutInfo) target.role else ""
        // Owner targets are never editable here.
        if (RolePermissions.isOwner(role)) {
            return false
        }
        if (target is Invitation) {
            val access = folder?.ui?.currentMember
            // A restricted folder access lets any invitation be edited.
            if (access != null && access.isMaxRoleRestricted()) {
                return true
            }
            val accessRole = if (access != null) access.maxRole else ""
            // A blank access role becomes "", which matches none of the roles below and so denies
            // editing.
            val folderRole = if (!AppUtils.isBlank(accessRole)) accessRole else ""

            // owners and admins may edit any invitation
            if (folderRole == "owner" || folderRole == "admin") {
                return true
            }

            // editors and contributors may only edit invitations of a role not above their own
            val invRole = target.role
            // For example, an editor may edit a viewer invitation, but a contributor may not edit
            // an editor invitation.
            if (folderRole == "editor" || folderRole == "invite_other_editors") {
                if (RolePermissions.isEditor(invRole) ||
                    RolePermissions.isContributor(invRole) ||
                    (AppUtils.isNotBlank(invRole) && (invRole == "viewer" || invRole == "invite_other_viewers"))
                ) {
                    return true
                }
            }
            if (folderRole == "contributor" || folderRole == "invite_other_contributors") {
                if (RolePermissions.isContributor(invRole) ||
                    (AppUtils.isNotBlank(invRole) && (invRole == "viewer" || invRole == "invite_other_viewers"))
                ) {
                    return true
                }
            }
            return false
        }

        // Let folder determine permissions here.
        return folder != null && folder.hasWritePermission()
    }

    /**
     * Indicates whether the target is a [CallOutInfo] that is visible on screen.
     */
    val isSharedEntity: Boolean
        get() {
            val target = target
            return target is CallOutInfo && target.isVisibleOnScreen()
        }
}
