/*
 * Reports a combined filter choice made of an access level, an optional invite permission and an
 * invite status.
 */
package app.soldabex

interface SelectionCallback {
    fun onFilterChanged(filter: AccessLevel, invitePermission: InvitePermission?, status: InviteStatus)
}
