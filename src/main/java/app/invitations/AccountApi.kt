/*
 * Declares the Retrofit endpoints for account and invitation flows: email verification and change,
 * password update, user creation, invitation preview, existence checks and acceptance. Every
 * request carries op-id and op-name headers and a locale query. Some methods default locale to the
 * device language, while others require callers to pass it. Most calls return RxJava Observables
 * that send the request on subscription, while verifyEmail is a suspend function that returns the
 * parsed body or throws.
 */
package app.invitations

import com.tallatia.tallatia.app.data.models.EmailStatus
import com.tallatia.tallatia.app.data.models.InvitationResponse
import com.tallatia.tallatia.mystuff.data.Success
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import app.models.User
import user.MessageData
import java.util.Locale

interface AccountApi {

    /**
     * The confirmation token is placed in the URL path, where Retrofit refuses a null value.
     */
    @PUT("/api/v1/users/{email_confirmation_token}/verify_email_change")
    fun verifyEmailChange(
        @Path("email_confirmation_token") confirmationToken: String?,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Observable<Success>

    /**
     * Retrofit omits any form field, header or locale query whose value is null, so null arguments
     * produce a shorter request.
     */
    @FormUrlEncoded
    @PUT("/api/v1/profiles/{userToken}/update_password")
    fun updatePassword(
        @Path("userToken") userToken: String?,
        @Field("current_password") currentPassword: String?,
        @Field("new_password") newPassword: String?,
        @Field("new_password_confirmation") confirmNewPassword: String?,
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): Observable<User>

    /**
     * Group-folder variant of previewInvitation: both tokens go into the path, and locale defaults
     * to the device language code, such as "en".
     */
    @GET("/api/v1/group_folders/{folderToken}/invitations/{invitationToken}/preview")
    fun previewGroupFolderInvitation(
        @Path("folderToken") groupFolderToken: String,
        @Path("invitationToken") invitationToken: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String = Locale.getDefault().language
    ): Observable<InvitationResponse>

    /**
     * Fetches an EmailStatus for the invitation identified by both path tokens.
     */
    @GET("/api/v1/group_folders/{folderToken}/invitations/{invitationToken}/check_user_exists")
    fun checkGroupFolderUserExists(
        @Path("folderToken") groupFolderToken: String,
        @Path("invitationToken") invitationToken: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String = Locale.getDefault().language
    ): Observable<EmailStatus>

    /**
     * Unlike the group-folder variant, locale has no default here, so every caller passes it.
     */
    @GET("/api/v1/invitations/{invitationToken}/preview")
    fun previewInvitation(
        @Path("invitationToken") invitationToken: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Observable<InvitationResponse>

    @GET("/api/v1/invitations/{invitationToken}/check_user_exists")
    fun checkInvitationUserExists(
        @Path("invitationToken") invitationToken: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Observable<EmailStatus>

    /**
     * The body is a prebuilt RequestBody, so the caller decides its content type and JSON shape,
     * not a converter.
     */
    @POST("/api/v1/users")
    fun createUser(
        @Body params: RequestBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String = Locale.getDefault().language,
    ): Observable<User>

    /**
     * A null consented drops that field from the form entirely.
     */
    @FormUrlEncoded
    @POST("/api/v1/group_folders/{folderToken}/invitations/{invitationToken}/accept")
    fun acceptGroupFolderInvitation(
        @Path("folderToken") groupFolderToken: String,
        @Path("invitationToken") invitationToken: String,
        @Field("consented") consented: Boolean?,
        @Query("locale") locale: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
    ): Observable<InvitationResponse>

    /**
     * Returns MessageData directly and throws on a non-2xx response or network failure instead of
     * emitting an error.
     */
    @FormUrlEncoded
    @PUT("/api/v1/users/{email_confirmation_token}/verify_email")
    @Throws(Exception::class)
    suspend fun verifyEmail(
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Path("email_confirmation_token") email_confirmation_token: String?,
        @Field("password") password: String,
        @Field("password_confirmation") password_confirmation: String,
        @Query("locale") locale: String = Locale.getDefault().language
    ): MessageData

    /**
     * The email is sent as a form field, and a null email is left out of the request.
     */
    @FormUrlEncoded
    @PUT("/api/v1/users/resend_email_conf")
    fun resendEmailConfirmation(
        @Field("email") email: String?,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String = Locale.getDefault().language
    ): Observable<Success>
}
