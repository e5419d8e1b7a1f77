package app.session

import user.User

import k30.b_2

import o30.i_2
import o30.o_2
import o30.t_2

/**
 * Endpoint that exchanges the current session token for a user; all headers and the locale may be
 * null.
 */
interface SessionApi {

    @o_2("/api/v1/sessions/from_session_token")
    fun exchangeSessionToken(
        @i_2("op-id") opId: String?,
        @i_2("op-name") opName: String?,
        @t_2("locale") locale: String?
    ): b_2<User?>
}
