package app.invitation

import com.tallatia.tallatia.app.data.models.InvitationResponse

import io.reactivex.Observable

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
    fun verifyInvitation(invitationToken: String, opId: String): Observable<InvitationResponse>
}
