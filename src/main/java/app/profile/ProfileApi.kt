/*
 * Declares the Retrofit endpoints for reading and changing a user profile. Every call carries the
 * op-id and op-name headers and a locale query parameter. Methods returning Observable fit RxJava
 * chains, and suspend methods run inside coroutines. Most paths embed a user or session token in
 * the URL, so callers must have that token before they make the call.
 */
package app.profile

import com.tallatia.tallatia.app.data.models.TemplateList
import app.storage.StorageQuota
import com.tallatia.tallatia.mystuff.data.Result
import user.SessionState
import app.models.User
import userplans.UserPlansWrapper
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation. Nullable headers, query values and form fields are left
 * out of the request when they are null, so a null op-id or locale sends no such header or
 * parameter.
 */
interface ProfileApi {

    /**
     * Same endpoint as getProfile, but returns a Observable stream instead of suspending; a null
     * userToken leaves the path segment unfilled.
     */
    @GET("/api/v1/profiles/{userToken}")
    fun fetchProfile(
        @Path("userToken") userToken: String?,
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): Observable<User>

    /**
     * Uses the same URL as fetchProfile. As a suspend call it returns the parsed User directly,
     * and Retrofit throws on a non-2xx response instead of emitting an error.
     */
    @GET("/api/v1/profiles/{userToken}")
    suspend fun getProfile(
        @Path("userToken") userToken: String?,
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): User
    /**
     * Has no token in the path; the response body is parsed into SessionState.
     */
    @GET("/api/v1/profiles/meta_data")
    fun fetchMetaData(
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): Observable<SessionState>

    /**
     * Also has no token in the path; the response body is parsed into StorageQuota.
     */
    @GET("/api/v1/profiles/data_storage")
    fun fetchDataStorage(
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): Observable<StorageQuota>


    /**
     * Form-encoded, so each list element is sent as its own template_keys[] field, and an empty
     * list sends no such field. The Unit return means only success or failure reaches the caller.
     */
    @FormUrlEncoded
    @POST("/api/v1/profiles/create_templates")
    suspend fun createTemplates(
        @Field("template_keys[]") uuid: List<String>,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    )

    /**
     * Unlike the metadata calls, its headers and locale are non-null here, so they are always
     * sent.
     */
    @GET("/api/v1/profiles/templates")
    suspend fun fetchTemplates(
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): TemplateList


    /**
     * Patches the same URL as updateProfileData, but the configured converter serializes the
     * UserPlansWrapper body instead of it being sent as multipart.
     */
    @PATCH("/api/v1/profiles/{sessionToken}")
    suspend fun updateProfile(
        @Path("sessionToken") sessionToken: String,
        @Body body: UserPlansWrapper,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String?
    ): User

    /**
     * Takes a prebuilt multipart body; ProfileApiClient.updateAvatar builds one holding only an
     * avatar_token part.
     */
    @PATCH("/api/v1/profiles/{sessionToken}")
    fun updateProfileData(
        @Path("sessionToken") sessionToken: String?,
        @Body body: MultipartBody?,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String?
    ): Observable<User>

    /**
     * email, clear_email and current_password are separate form fields, and any null one is
     * omitted, so a caller can send only the fields it sets.
     */
    @FormUrlEncoded
    @PATCH("/api/v1/profiles/{user_token}/update_secondary_email")
    suspend fun updateSecondaryEmail(
        @Path("user_token") userToken: String?,
        @Field("email") email: String?,
        @Field("clear_email") clearEmail: Boolean?,
        @Field("current_password") currentPassword: String?,
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): User

    /**
     * Returns Result rather than User, so the caller gets no updated profile from it.
     */
    @PATCH("/api/v1/profiles/{user_token}/resend_change_secondary_email_verification")
    suspend fun resendSecondaryEmailVerification(
        @Path("user_token") userToken: String?,
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): Result

    /**
     * Uses the same parameters as the resend call, against the cancel path.
     */
    @PATCH("/api/v1/profiles/{user_token}/cancel_secondary_email_change")
    suspend fun cancelSecondaryEmailChange(
        @Path("user_token") userToken: String?,
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): Result

    /**
     * Works like updateSecondaryEmail but has no clear flag.
     */
    @FormUrlEncoded
    @PATCH("/api/v1/profiles/{user_token}/update_email")
    suspend fun updateEmail(
        @Path("user_token") userToken: String?,
        @Field("email") email: String?,
        @Field("current_password") currentPassword: String?,
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): User

    /**
     * Works like the secondary-email resend, but on the primary-email path.
     */
    @PATCH("/api/v1/profiles/{user_token}/resend_change_email_verification")
    suspend fun resendChangeEmailVerification(
        @Path("user_token") userToken: String?,
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): Result

    /**
     * Returns Result, so the stored profile is not refreshed by this call alone.
     */
    @PATCH("/api/v1/profiles/{user_token}/cancel_email_change")
    suspend fun cancelEmailChange(
        @Path("user_token") userToken: String?,
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): Result
}
