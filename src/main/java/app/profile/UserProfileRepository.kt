/*
 * Implements ProfileService by forwarding each profile, email, avatar, handle and template
 * operation to the profile or media API client. Most calls also pass an operation id, a fixed
 * operation name and the device language from Locale.getDefault().language. The session token is
 * read from AuthTokenStore when a call runs, so the repository keeps no state beyond its two
 * clients. Suspend methods return the API result directly. The Observable methods build an OkHttp
 * multipart body and chain a follow-up step with flatMap through a lambda object created for that
 * call.
 */
package app.profile

import android.net.Uri
import auth.AuthTokenStore
import io.reactivex.Observable
import com.tallatia.tallatia.app.data.models.TemplateList
import user.SessionState
import app.storage.StorageQuota
import media.MediaApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import userplans.UserPlansWrapper
import app.models.User
import util.AppUtils
import java.util.Locale

class UserProfileRepository(
    val apiClient: ProfileApiClient,
    private val mediaApiClient: MediaApiClient
) : ProfileService {

    /**
     * The useCases list is wrapped in UserPlansWrapper as the request body, and the token
     * parameter goes in as the operation id, not as a credential.
     */
    override suspend fun saveTemplates(useCases: ArrayList<String>, token: String): User {
        return apiClient.api.updateProfile(
            sessionToken = AuthTokenStore.getAuthToken(),
            body = UserPlansWrapper(useCases),
            opId = token,
            opName = "Update Profile Use Cases",
            locale = Locale.getDefault().language
        )
    }

    /**
     * Sends the list as the uuid argument of createTemplates and discards the response, so callers
     * get nothing back.
     */
    override suspend fun deleteTemplates(templates: ArrayList<String>, opId: String) {
        apiClient.api.createTemplates(
            uuid = templates,
            opName = "Selected templates",
            opId = opId,
            locale = Locale.getDefault().language
        )
    }

    /**
     * The arguments are positional, so their order must match updateEmail's parameters: status,
     * email, token, opId, operation name, locale.
     */
    override suspend fun updateUserFields(status: String?, email: String?, token: String?, opId: String?): User {
        return apiClient.api.updateEmail(status, email, token, opId, "Change email", Locale.getDefault().language)
    }

    /**
     * Returns Any? because the response body is passed on without being read here.
     */
    override suspend fun updateAvatarToken(token: String, opId: String): Any? {
        return apiClient.api.resendChangeEmailVerification(
            userToken = token,
            opId = opId,
            opName = "Resend verification email",
            locale = Locale.getDefault().language
        )
    }

    /**
     * A name part is added only when AppUtils.isNotEmpty accepts it, so an empty first or last
     * name is left out. If both are empty the builder has no parts, and OkHttp's
     * MultipartBody.Builder.build() throws IllegalStateException.
     */
    override fun fetchAvatar(firstName: String, lastName: String, opId: String): Observable<User> {
        val multipart = MultipartBody.Builder().apply {
            if (AppUtils.isNotEmpty(firstName)) addFormDataPart("first_name", firstName)
            if (AppUtils.isNotEmpty(lastName)) addFormDataPart("last_name", lastName)
        }.build()

        // The update response is passed through a new UpdateNameLambda built around apiClient, and
        // its Observable becomes the result.
        return apiClient.api.updateProfileData(
            AuthTokenStore.getAuthToken(),
            multipart,
            opId,
            "Change name",
            Locale.getDefault().language
        ).flatMap(UpdateNameLambda(apiClient)::invoke)
    }

    /**
     * Only reads the current user's profile, using the fixed operation name "Get Profile".
     */
    override suspend fun deleteAvatar(opId: String): User {
        return apiClient.getProfileForCurrentUser(opId, "Get Profile")
    }

    override suspend fun renameUser(token: String, opId: String): Any? {
        return apiClient.api.cancelSecondaryEmailChange(token, opId, "Cancel email request", Locale.getDefault().language)
    }

    override suspend fun saveUserHandle(opId: String, reason: String): Any? {
        return apiClient.api.resendSecondaryEmailVerification(opId, reason, "Resend verification email", Locale.getDefault().language)
    }

    /**
     * An empty userName sends delete_handle=true in place of a handle. For example "" gives
     * delete_handle=true, and "abc" gives handle=abc. Either way the body has exactly one part.
     */
    override fun observeUser(userName: String, opId: String): Observable<User> {
        val body = MultipartBody.Builder().apply {
            if (AppUtils.isEmpty(userName)) {
                addFormDataPart("delete_handle", "true")
            } else {
                addFormDataPart("handle", userName)
            }
        }.build()
        return apiClient.api.updateProfileData(
            AuthTokenStore.getAuthToken(),
            body,
            opId,
            "update_handle",
            Locale.getDefault().language
        ).flatMap(UpdateUserHandleLambda(apiClient)::invoke)
    }

    override suspend fun removeUser(opId: String, opName: String): Any? {
        return apiClient.api.cancelEmailChange(opId, opName, "Cancel email request", Locale.getDefault().language)
    }

    /**
     * Passes the caller's opName through and adds no locale.
     */
    override fun observeProfile(opId: String, opName: String): Observable<User> {
        return apiClient.getProfile(opId, opName)
    }

    override fun observeUserByToken(opId: String): Observable<StorageQuota> {
        return apiClient.api.fetchDataStorage(opId, "Get Data Storage Used", Locale.getDefault().language)
    }

    /**
     * The branch depends on whether AppUtils.isEmpty(avatarToken) holds. With no token, the body
     * carries avatar_source, full_name and user_token and goes to createAvatarCall. With a token,
     * the token is a separate argument to updateAvatar and the body leaves out user_token. Both
     * branches hand this repository and opId to their follow-up lambda.
     */
    override fun updateProfileFields(imageUri: String, avatarToken: String?, userToken: String, fullName: String, opId: String): Observable<User> {
        // The same Uri is used both to resolve the file and to look up its MIME type.
        val avatarUri = Uri.parse(imageUri)
        if (AppUtils.isEmpty(avatarToken)) {
            val body = MultipartBody.Builder().apply {
                val file = mediaApiClient.getFileForUri(avatarUri)
                // The file part uses the file's own name as its filename. toMediaType() throws
                // IllegalArgumentException if getMimeType returns a string that is not a valid
                // media type.
                addFormDataPart(
                    "avatar_source",
                    file.name,
                    file.asRequestBody(AppUtils.getMimeType(avatarUri).toMediaType())
                )
                addFormDataPart("full_name", fullName)
                addFormDataPart("user_token", userToken)
            }.build()
            return mediaApiClient.api.createAvatarCall(body, opId, "Update Profile", Locale.getDefault().language)
                .flatMap(AvatarUpdateLambda(this, opId)::invoke)
        } else {
            // The !! throws NullPointerException if avatarToken is null. This branch runs only
            // after AppUtils.isEmpty(avatarToken) returned false.
            val token = avatarToken!!
            val body = MultipartBody.Builder().apply {
                val file = mediaApiClient.getFileForUri(avatarUri)
                addFormDataPart(
                    "avatar_source",
                    file.name,
                    file.asRequestBody(AppUtils.getMimeType(avatarUri).toMediaType())
                )
                addFormDataPart("full_name", fullName)
            }.build()
            return mediaApiClient.api.updateAvatar(token, body, opId, "Update Profile", Locale.getDefault().language)
                .flatMap(AvatarUploadLambda(this, opId)::invoke)
        }
    }

    override fun observeSettings(opId: String): Observable<SessionState> {
        return apiClient.api.fetchMetaData(opId, "Get User Meta Data", Locale.getDefault().language)
    }

    /**
     * Sends the token to fetchTemplates and returns the template list.
     */
    override suspend fun deleteUser(token: String): TemplateList {
        return apiClient.api.fetchTemplates(token, "Get templates", Locale.getDefault().language)
    }

    /**
     * Forwards the arguments in positional order, with flag placed between email and token.
     */
    override suspend fun updateSecondaryEmailFields(status: String?, email: String?, flag: Boolean?, token: String?, opId: String?): User {
        return apiClient.api.updateSecondaryEmail(status, email, flag, token, opId, "Change email", Locale.getDefault().language)
    }

}
