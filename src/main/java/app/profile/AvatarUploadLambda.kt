package app.profile

import auth.AuthTokenStore
import app.models.User
import com.tallatia.tallatia.mystuff.data.Avatar
import io.reactivex.Observable

/**
 * Applies the token of an uploaded avatar to the signed-in user's profile.
 */
class AvatarUploadLambda(
    private val repository: UserProfileRepository,
    private val opId: String
) : (Avatar) -> Observable<User> {
    /**
     * Fixed operation name sent in the op-name header for every avatar upload.
     */
    private val opName = "Update Profile"
    /**
     * Same body as AvatarUpdateLambda; both call updateAvatar with the token current at
     * invocation.
     */
    override fun invoke(avatarSuccess: Avatar): Observable<User> =
        repository.apiClient.updateAvatar(
            avatarSuccess.token,
            AuthTokenStore.getAuthToken(),
            opId,
            opName
        )
}
