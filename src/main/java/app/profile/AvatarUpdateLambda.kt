package app.profile

import auth.AuthTokenStore

/**
 * Applies the token of an uploaded avatar to the signed-in user's profile.
 */
class AvatarUpdateLambda(
    private val repository: UserProfileRepository,
    private val opId: String
) : (com.tallatia.tallatia.user.AvatarUploadResult) -> Any? {
    /**
     * Fixed operation name sent in the op-name header for every avatar update.
     */
    private val opName = "Update Profile"
    /**
     * The session token comes from AuthTokenStore at call time, not from the upload result.
     */
    override fun invoke(avatarSuccess: com.tallatia.tallatia.user.AvatarUploadResult): Any? =
        repository.apiClient.updateAvatar(
            avatarSuccess.token,
            AuthTokenStore.getAuthToken(),
            opId,
            opName
        )
}
