/*
 * Wraps ProfileApi so profile responses are written to the local user table before callers receive
 * them. Each method sends the device's default language as the locale. The Observable methods make
 * their request and do their DAO writes only when subscribed.
 */
package app.profile

import com.tallatia.tallatia.app.data.db.TallatiaDatabase
import app.models.User
import java.util.Locale
import io.reactivex.Observable
import okhttp3.MultipartBody
import logging.Logger2

class ProfileApiClient(
    val api: ProfileApi,
    val db: TallatiaDatabase
) {
    /**
     * The stored user is read first; with none stored, the request goes out with a null token.
     */
    suspend fun getProfileForCurrentUser(opId: String, opName: String): User {
        val user = db.userDao().getCurrentUser()
        val r = api.getProfile(
            user?.getUserToken(),
            opId,
            opName,
            Locale.getDefault().language
        )
        Logger2.e("UpdateUserProfile: ProfileApiClient - Updating user after getProfileForCurrentUser")
        // Stored before returning, so later database reads see the new profile.
        db.userDao().updateUser(r)
        return r
    }
    fun updateAvatar(avatarToken: String, sessionToken: String, opId: String, opName: String): Observable<User> {
        val multipartBuilder = MultipartBody.Builder()
        multipartBuilder.addFormDataPart("avatar_token", avatarToken)

        return api.updateProfileData(
            sessionToken,
            multipartBuilder.build(),
            opId,
            opName,
            Locale.getDefault().language
        ).flatMap({ user: User ->
            Logger2.e("UpdateUserProfile: ProfileApiClient - Updating user after updateAvatar")
            db.userDao().updateUser(user)
            // Emits the row re-read after the update, not the server response. The false argument
            // turns off delayErrors.
            Observable.just(db.userDao().getCurrentUser())
        }, false)
    }

    /**
     * Fetches the signed-in user's profile and stores it before emitting it. With no stored user
     * the profile is requested with a null token.
     */
    fun getProfile(opId: String, opName: String): Observable<User> {
        // Runs when getProfile is called, not at subscription time.
        val user = db.userDao().getCurrentUser()
        return api.fetchProfile(
            user?.getUserToken(),
            opId,
            opName,
            Locale.getDefault().language
        ).doOnNext { profile ->
            Logger2.e("UpdateUserProfile: ProfileApiClient - Updating user after getProfile")
            db.userDao().updateUser(profile)
        }
    }
}
