package app.util

/** Whether this member role is the admin role (see [RolePermissions.isAdmin]). */
fun String?.isAdmin(): Boolean = RolePermissions.isAdmin(this)

/** Whether a member with this role may invite others (see [RolePermissions.canInviteOthers]). */
fun String?.canInviteOthers(): Boolean = RolePermissions.canInviteOthers(this)
