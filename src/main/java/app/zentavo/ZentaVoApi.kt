/*
 * Describes the group-folder HTTP calls as a Retrofit interface; Retrofit builds the
 * implementation from these annotations. The suspend methods return the converted body directly
 * and throw on a failed response. The Observable methods send nothing until they are subscribed
 * to. Each request carries op-id and op-name headers and a locale query. ApiClient wraps
 * leaveGroupFolder and searchFolders and fills locale from Locale.getDefault().language.
 * @FormUrlEncoded methods send @Field pairs, while @Body methods send a converted object or a raw
 * RequestBody.
 */
package app.zentavo

import com.tallatia.tallatia.app.data.models.InvitationResponse
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Result
import com.tallatia.tallatia.mystuff.data.ShareInviteRequest
import com.tallatia.tallatia.mystuff.data.Success
import com.tallatia.tallatia.mystuff.data.Workspace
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

/**
 * Retrofit service for group folders: nested folders, members, roles, invitations and settings.
 * Like the other services, the op-id and op-name headers tag each request and locale carries the
 * language code only.
 */
interface ZentaVoApi {

    /**
     * closeMyStuffOnSuccess and disableLinks are sent as strings, so the caller picks their text
     * form. Retrofit leaves a null fetchType out of the form entirely.
     */
    @FormUrlEncoded
    @POST("/api/v1/group_folders/{folderToken}/nested_group_folders")
    suspend fun createNestedGroupFolder(
        @Path("folderToken") folderToken: String,
        @Field("close_my_stuff_on_success") closeMyStuffOnSuccess: String,
        @Field("disable_links") disableLinks: String,
        @Field("fetch_type") fetchType: String?,
        @Field("include_members") includeMembers: Boolean,
        @Field("include_teams") includeTeams: Boolean,
        @Field("include_invitations") includeInvitations: Boolean,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Workspace

    @PUT("/api/v1/group_folders/{folderToken}/remove_nested_group_folder")
    suspend fun removeNestedGroupFolder(
        @Path("folderToken") folderToken: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Success

    /**
     * Returns a cold Observable: the PUT goes out once per subscription.
     * ApiClient.leaveGroupFolder supplies the locale.
     */
    @PUT("/api/v1/group_folders/{folderToken}/leave")
    fun leaveGroupFolder(
        @Path("folderToken") folderToken: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Observable<Success>

    /**
     * A GET whose only inputs are the two path tokens plus the headers and locale.
     */
    @GET("/api/v1/group_folders/{folderToken}/invitations/{invitationToken}/verify")
    fun verifyInvitation(
        @Path("folderToken") folderToken: String?,
        @Path("invitationToken") invitationToken: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Observable<InvitationResponse>

    /**
     * A null invitationType drops the query parameter. Unlike the other calls here, this one
     * converts the response to Folder2.
     */
    @PUT("/api/v1/group_folders/{folderToken}/invitations/resend_all")
    fun resendAllInvitations(
        @Path("folderToken") folderToken: String,
        @Query("invitation_type") invitationType: String?,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Observable<Folder2>

    /**
     * Parameter order does not matter to Retrofit, since each annotation places its value. A null
     * consented omits the form field.
     */
    @FormUrlEncoded
    @POST("/api/v1/group_folders/{folderToken}/invitations/{invitationToken}/accept")
    fun acceptInvitation(
        @Path("folderToken") groupFolderToken: String,
        @Path("invitationToken") invitationToken: String,
        @Field("consented") consented: Boolean?,
        @Query("locale") locale: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String
    ): Observable<InvitationResponse>

    /**
     * The ShareInviteRequest is serialized by the configured converter. The same body type goes to
     * /share in shareInvitation.
     */
    @POST("/api/v1/group_folders/{folderToken}/invitations")
    fun createOpenInvitation(
        @Path("folderToken") folderToken: String,
        @Body request: ShareInviteRequest,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Observable<Workspace>

    /**
     * The suspend counterpart of createOpenInvitation, posting to /share and returning the updated
     * Workspace.
     */
    @POST("/api/v1/group_folders/{folderToken}/share")
    suspend fun shareInvitation(
        @Path("folderToken") folderToken: String,
        @Body request: ShareInviteRequest,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Workspace

    /**
     * A raw RequestBody passes through unconverted, so the caller sets its content type and
     * encoding.
     */
    @PUT("/api/v1/group_folders/{folderToken}/invitations/resend")
    suspend fun resendInvitations(
        @Path("folderToken") folderToken: String,
        @Body body: RequestBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Workspace

    /**
     * Takes a raw body like resendInvitations, but results arrive through an Observable as Result.
     */
    @PUT("/api/v1/group_folders/{folderToken}/update_roles")
    fun updateRoles(
        @Path("folderToken") folderToken: String,
        @Body body: RequestBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Observable<Result>

    /**
     * The caller builds the body, and the response is the refreshed Workspace.
     */
    @PUT("/api/v1/group_folders/{folderToken}/add_members")
    suspend fun addRoleMembers(
        @Path("folderToken") folderToken: String,
        @Body body: RequestBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Workspace

    /**
     * Retrofit repeats a list field once per element and skips null elements. For example,
     * memberTokens ["a","b"] sends member_tokens[]=a&member_tokens[]=b, and an empty list sends no
     * pair.
     */
    @FormUrlEncoded
    @PUT("/api/v1/group_folders/{folderToken}/remove_members")
    suspend fun removeMembers(
        @Path("folderToken") folderToken: String,
        @Field("member_tokens[]") memberTokens: List<String?>,
        @Field("invitation_tokens[]") invitationTokens: List<String?>,
        @Field("team_tokens[]") teamTokens: List<String?>,
        @Field("include_members") includeMembers: Boolean,
        @Field("include_teams") includeTeams: Boolean,
        @Field("include_invitations") includeInvitations: Boolean,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Workspace

    /**
     * Reads the folder's /members listing. The arrays repeat their query key per element, ids are
     * sent as roles[], and null arguments are left out. ApiClient.searchFolders adds the locale.
     */
    @GET("/api/v1/group_folders/{folderToken}/members")
    suspend fun searchFolders(
        @Path("folderToken") folderToken: String,
        @Query("type[]") type: Array<String>?,
        @Query("filter") filter: String?,
        @Query("sort") sort: String?,
        @Query("roles[]") ids: Array<String>?,
        @Query("favorite") favorite: Boolean?,
        @Query("ownership_invite") ownershipInvite: Boolean?,
        @Query("page") page: Int?,
        @Query("invitation_type") invitationType: String?,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Workspace

    @GET("/api/v1/group_folders/{folderToken}/settings")
    suspend fun getGroupFolderSettings(
        @Path("folderToken") folderToken: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): GroupFolderSettings

    /**
     * Only the three disabled flags are sent; lead_magnet is never part of this update.
     */
    @FormUrlEncoded
    @PUT("/api/v1/group_folders/{folderToken}/settings")
    suspend fun updateGroupFolderSettings(
        @Path("folderToken") folderToken: String,
        @Field("viewing_members_disabled") viewingMembersDisabled: Boolean,
        @Field("comments_disabled") commentsDisabled: Boolean,
        @Field("reactions_disabled") reactionsDisabled: Boolean,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): GroupFolderSettings
}
