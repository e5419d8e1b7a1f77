package app.util

/**
 * Checks on the server's role names. A role is "owner", "admin", or a level ("viewer" <
 * "contributor" (add) < "editor"), the level optionally in its "invite_other_<level>s" form, which
 * also lets the member invite others.
 */
object RolePermissions {

    private const val OWNER = "owner"
    private const val ADMIN = "admin"
    private const val EDITOR = "editor"
    private const val CONTRIBUTOR = "contributor"
    private const val VIEWER = "viewer"
    private const val INVITE_PREFIX = "invite_other_"

    @JvmStatic
    fun isOwner(role: String?): Boolean = OWNER == role

    @JvmStatic
    fun isAdmin(role: String?): Boolean = ADMIN == role

    @JvmStatic
    fun hasRole(role: String?): Boolean = !role.isNullOrEmpty()

    /** The owner's role can't be changed. */
    @JvmStatic
    fun isRoleLocked(role: String?): Boolean = isOwner(role)

    /** Only the admin role needs a premium group folder or subscription. */
    @JvmStatic
    fun isPaidPermission(role: String?): Boolean = isAdmin(role)

    @JvmStatic
    fun isEditor(role: String?): Boolean = EDITOR == role || INVITE_PREFIX + EDITOR + "s" == role

    @JvmStatic
    fun isContributor(role: String?): Boolean = CONTRIBUTOR == role || INVITE_PREFIX + CONTRIBUTOR + "s" == role

    /** Edit level: editors, the owner and admins. */
    @JvmStatic
    fun canEditContent(role: String?): Boolean = isEditor(role) || isOwner(role) || isAdmin(role)

    /** Same as [canEditContent]. */
    @JvmStatic
    fun canEdit(role: String?): Boolean = canEditContent(role)

    /** Add level (contributor). */
    @JvmStatic
    fun canInviteContributors(role: String?): Boolean = isContributor(role)

    /** Reaches the add level: contributors, and everyone at the edit level above them. */
    @JvmStatic
    fun canContribute(role: String?): Boolean = isContributor(role) || canEditContent(role)

    /** True for the "invite_other_" forms, the owner and admins. */
    @JvmStatic
    fun canInviteOthers(role: String?): Boolean =
        role != null && (role.startsWith(INVITE_PREFIX) || isOwner(role) || isAdmin(role))

    /** Owner and admins manage the folder. */
    @JvmStatic
    fun canManage(role: String?): Boolean = isOwner(role) || isAdmin(role)

    /** Whether members may be given edit rights: the given (invite) role reaches the edit level. */
    @JvmStatic
    fun canManageEditors(role: String?): Boolean = canEditContent(role)

    /** The same level, with or without the right to invite others; owner and admin stay. */
    @JvmStatic
    fun updateRoleWithNewInvitingPermission(role: String?, canInvite: Boolean): String? {
        if (role == null || isOwner(role) || isAdmin(role)) return role
        val level = when {
            isEditor(role) -> EDITOR
            isContributor(role) -> CONTRIBUTOR
            else -> VIEWER
        }
        return if (canInvite) INVITE_PREFIX + level + "s" else level
    }

    /** The new level [role] (edit/add/view or admin), keeping the given invite right. */
    @JvmStatic
    fun getRoleWithNewEditingPermission(role: String, canInvite: Boolean): String =
        if (isAdmin(role) || isOwner(role)) role else updateRoleWithNewInvitingPermission(role, canInvite)!!
}
