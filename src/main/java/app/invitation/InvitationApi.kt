package app.invitation

import com.tallatia.tallatia.app.data.models.InvitationResponse

import k00.g_2

import o30.f_2
import o30.i_2
import o30.s_2
import o30.t_2

/**
 * Endpoint for checking a group folder invitation; the token is a path segment, op id and name go
 * as headers, locale as a query parameter.
 */
interface InvitationApi {
    @f_2("/api/v1/invitations/{invitationToken}")
    fun verifyInvitation(
        @s_2("invitationToken") invitationToken: String,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") locale: String
    ): g_2<InvitationResponse>
}
