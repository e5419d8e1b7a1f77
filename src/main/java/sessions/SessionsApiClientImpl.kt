/*
 * Implements the client by sending the token as the op-id header, a fixed op-name and the default
 * locale's language code, such as "en".
 */
package sessions

import com.tallatia.tallatia.mystuff.data.LoginToken
import java.util.Locale

class SessionsApiClientImpl(private val sessionsApiClientKt: SessionsApiHolder): SessionsApiClient {
    override suspend fun loginWithToken(url: String, token: String): LoginToken {
        return sessionsApiClientKt.sessionsApiKt.requestLoginToken(url, token, "View Roll in external browser", Locale.getDefault().language)
    }
}
