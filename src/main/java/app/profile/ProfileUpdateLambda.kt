package app.profile

import com.tallatia.tallatia.user.User
import java.util.Locale
import k00.g_2
import logging.Logger2

/**
 * Re-fetches the given user's profile and stores it, keeping that user's auth token.
 */
class ProfileUpdateLambda(
    private val client: ProfileApiClient,
    private val opId: String,
    private val opName: String
) : (User) -> Any? {
    override fun invoke(user: User): Any? =
        client.api.fetchProfile(
            user.getUserToken(), opId, opName, Locale.getDefault().language
        ).f({ updatedUser: User ->
            Logger2.e("UpdateUserProfile: ProfileApiClient - Updating user after getProfile")
            // The fetched profile carries no auth token of its own, so the previous user's token
            // is copied in before saving.
            updatedUser.setAuthToken(user.getAuthToken())
            client.db.userDao().saveUser(updatedUser)
            g_2.h(updatedUser)
        }, false)
}
