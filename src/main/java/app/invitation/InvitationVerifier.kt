package app.invitation

import com.tallatia.tallatia.app.data.models.InvitationResponse

import k00.g_2

/**
 * Checks invitation tokens; callers supply only the token and an operation id.
 */
interface InvitationVerifier {
    /**
     * Verifies an invitation by its token.
     *
     * @param invitationToken token of the invitation.
     * @param opId            operation ID.
     * @return information for the invitation.
     */
    fun verifyInvitation(invitationToken: String, opId: String): g_2<InvitationResponse>
}
