package app.permissions

/**
 * Callbacks for actions that depend on sharing permissions.
 */
interface PermissionListener {

    /**
     * Requests to share, unshare, change a role or refresh permissions arrive through these
     * callbacks.
     */
    fun onShareRequested()

    fun onUnshareRequested()

    fun onRoleChanged()

    fun onPermissionsRefreshed()
}
