/*
 * Returns the Observable built by fetchProfile, typed as Any?, so callers must cast it before
 * subscribing; no request runs until they do.
 */
package app.profile

import app.models.User
import java.util.Locale
import io.reactivex.Observable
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
        ).flatMap({ updatedUser: User ->
            Logger2.e("UpdateUserProfile: ProfileApiClient - Updating user after getProfile")
            // Must come before replaceUser, or the stored row would hold whatever token the
            // response carried.
            updatedUser.setToken(user.getToken())
            client.db.userDao().replaceUser(updatedUser)
            Observable.just(updatedUser)
        }, false)
}
