package orginvite

/**
 * Host of the organization invite dialogs: asked to reload its member list once invitations went
 * out.
 */
interface OrgInviteListener {
    fun refreshMembers()
}
