/*
 * Abstracts fetching a LoginToken for a URL and token as a suspend call.
 */
package sessions

import com.tallatia.tallatia.mystuff.data.LoginToken

interface SessionsApiClient {
    suspend fun loginWithToken(url: String, token: String): LoginToken
}
