package app.session

import user.User

import k30.b_2

import java.util.Locale

class SessionAuthenticatorImpl(val apiClient: SessionApiClient) : SessionAuthenticator {

    override fun authenticate(opId: String): b_2<User?> {
        // Sends only the device language code, not the region, as the locale.
        val locale = Locale.getDefault().language
        val opName = "Authenticate user"

        return apiClient.api.exchangeSessionToken(opId, opName, locale)
    }

}
