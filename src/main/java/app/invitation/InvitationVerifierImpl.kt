/*
 * Forwards each invitation check to InvitationApi, adding a fixed operation name and the default
 * locale's language.
 */
package app.invitation

import com.tallatia.tallatia.app.data.models.InvitationResponse

import io.reactivex.Observable

import java.util.Locale

class InvitationVerifierImpl(val apiClient: InvitationApiClient) : InvitationVerifier {

    override fun verifyInvitation(invitationToken: String, opId: String): Observable<InvitationResponse> {
        val opName = "Verify a group folder invitation"
        // Only the language code is sent, so an en_US default sends "en".
        val locale = Locale.getDefault().language

        return apiClient.api
            .verifyInvitation(invitationToken, opId, opName, locale)
    }

}
