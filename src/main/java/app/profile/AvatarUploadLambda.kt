package app.profile

import auth.AuthTokenStore

/**
 * Applies the token of an uploaded avatar to the signed-in user's profile.
 */
class AvatarUploadLambda(
    private val repository: UserProfileRepository,
    private val opId: String
) : (com.tallatia.tallatia.user.AvatarUploadResult) -> Any? {
    /**
     * Fixed operation name sent in the op-name header for every avatar upload.
     */
    private val opName = "Update Profile"
    /**
     * Same body as AvatarUpdateLambda; both call updateAvatar with the token current at
     * invocation.
     */
    override fun invoke(avatarSuccess: com.tallatia.tallatia.user.AvatarUploadResult): Any? =
        repository.apiClient.updateAvatar(
            avatarSuccess.token,
            AuthTokenStore.getAuthToken(),
            opId,
            opName
        )
}
