package app.comments

import app.callbacks3.UserApi
import com.tallatia.tallatia.mystuff.data.UserProfile
import io.reactivex.Observable
import java.util.Locale

/**
 * Looks up a user by the handle of a mention that matches no folder member, before a comment
 * naming it is sent or saved.
 */
class UserLookupService(private val api: UserApi) {

    fun findUser(handle: String, opId: String): Observable<UserProfile> {
        return api.getPublicProfile(handle, opId, "Get Public Profile", Locale.getDefault().language)
            .map { profile -> UserProfile(profile?.handle ?: handle, profile?.avatarThumbUrl) }
            .toObservable()
    }
}
