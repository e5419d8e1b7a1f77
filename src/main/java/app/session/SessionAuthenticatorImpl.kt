/*
 * Builds SessionApi's Call with a fixed operation name and the default locale's language; no
 * request goes out until the caller executes it.
 */
package app.session

import app.models.User

import retrofit2.Call
import java.util.Locale

class SessionAuthenticatorImpl(val apiClient: SessionApiClient) : SessionAuthenticator {

    override fun authenticate(opId: String): Call<User?> {
        val locale = Locale.getDefault().language
        val opName = "Authenticate user"

        return apiClient.api.exchangeSessionToken(opId, opName, locale)
    }

}
