package app.profile

import auth.AuthTokenStore
import app.models.User
import com.tallatia.tallatia.mystuff.data.Avatar
import io.reactivex.Observable

/**
 * Applies the token of an uploaded avatar to the signed-in user's profile.
 */
class AvatarUpdateLambda(
    private val repository: UserProfileRepository,
    private val opId: String
) : (Avatar) -> Observable<User> {
    /**
     * Fixed operation name sent in the op-name header for every avatar update.
     */
    private val opName = "Update Profile"
    /**
     * The session token comes from AuthTokenStore at call time, not from the upload result.
     */
    override fun invoke(avatarSuccess: Avatar): Observable<User> =
        repository.apiClient.updateAvatar(
            avatarSuccess.token,
            AuthTokenStore.getAuthToken(),
            opId,
            opName
        )
}
