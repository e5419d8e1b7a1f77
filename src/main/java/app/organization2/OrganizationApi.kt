/*
 * Declares the Retrofit endpoints for organizations: listing, fetching, creating, member removal,
 * teams, membership and bulk entry changes. Every call carries op-id and op-name headers and a
 * locale query. getOrganizations returns an Observable, and every other call suspends.
 * DeleteOrganizationRequest is an alias for UuidHolder, and Team is an alias for
 * workspace.model.Workspace.
 */
package app.organization2

import com.tallatia.tallatia.mystuff.data.Result
import com.tallatia.tallatia.mystuff.data.Workspace
import com.tallatia.tallatia.app.data.models.UuidHolder as DeleteOrganizationRequest
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import app.organization.Organization
import app.organization.OrganizationsList
import workspace.model.Workspace as Team

interface OrganizationApi {
    /**
     * This is the only Observable endpoint here, so callers subscribe instead of suspending.
     */
    @GET("/api/v1/organizations")
    fun getOrganizations(
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    ): Observable<OrganizationsList>

    /**
     * The include flags are strings and are sent as given. A null value drops that query
     * parameter.
     */
    @GET("/api/v1/organizations/{organizationToken}")
    suspend fun getOrganization(
        @Path("organizationToken") organizationToken: String,
        @Query("include_members") includeMembers: String?,
        @Query("include_invitations") includeInvitations: String?,
        @Query("include_teams") includeTeams: String?,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    ): Organization

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     * include_members=false is fixed in the URL, and the parameters below are appended to it. A
     * null includeTeams is omitted.
     */
    @GET("api/v1/organizations/{organizationToken}/get_members_and_teams?include_members=false")
    suspend fun getMembersAndTeams(
        @Path("organizationToken") organizationToken: String,
        @Query("folder_id") folderId: String,
        @Query("include_teams") includeTeams: Boolean?,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    ): Organization

    /**
     * Only the name is sent, and the server returns the created Organization.
     */
    @FormUrlEncoded
    @POST("/api/v1/organizations")
    suspend fun createOrganization(
        @Field("organization_name") organizationName: String,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    ): Organization

    /**
     * Checks the current password and returns a holder whose uuid is the input to removeMember.
     * The client calls these two in order.
     */
    @FormUrlEncoded
    @PUT("/api/v1/organizations/{organizationToken}/remove_prepare")
    suspend fun prepareRemoveMember(
        @Path("organizationToken") organizationToken: String,
        @Field("current_password") currentPassword: String,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    ): DeleteOrganizationRequest

    /**
     * The uuid must come from a prior prepareRemoveMember response for the same organization
     * token.
     */
    @FormUrlEncoded
    @PUT("/api/v1/organizations/{organizationToken}/remove")
    suspend fun removeMember(
        @Path("organizationToken") organizationToken: String,
        @Field("uuid") memberUuid: String,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    )

    /**
     * A null description or avatarToken is left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/v1/organizations/{organizationToken}/teams")
    suspend fun createTeam(
        @Path("organizationToken") organizationToken: String,
        @Field("name") name: String,
        @Field("description") description: String?,
        @Field("avatar_token") avatarToken: String?,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    ): Team

    /**
     * Leaving an organization is done with the DELETE method on the memberships path.
     */
    @DELETE("/api/v1/organizations/{organizationToken}/memberships/leave")
    suspend fun leaveOrganization(
        @Path("organizationToken") organizationToken: String,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    ): Result

    /**
     * The teams list is sent as one repeated field per element, for example ["a","b"] becomes
     * teams[]=a&teams[]=b.
     */
    @FormUrlEncoded
    @PUT("/api/v1/organizations/{organizationToken}/memberships/{memberId}/add_to_teams")
    suspend fun addMembersToTeams(
        @Path("organizationToken") organizationToken: String,
        @Path("memberId") memberId: String,
        @Field("teams[]") teams: MutableList<String>,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    ): Result

    /**
     * members[] and invitations[] repeat per element in the same way, and the booleans are sent as
     * "true" or "false".
     */
    @FormUrlEncoded
    @PUT("/api/v1/organizations/{organizationToken}/remove_entries")
    suspend fun removeEntries(
        @Path("organizationToken") organizationToken: String,
        @Field("members[]") members: MutableList<String>,
        @Field("invitations[]") invitations: MutableList<String>,
        @Field("include_members") includeMembers: Boolean,
        @Field("include_invitations") includeInvitations: Boolean,
        @Field("include_teams") includeTeams: Boolean,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    ): Workspace

    /**
     * The whole body comes from the RequestBody value, not from form fields.
     */
    @PUT("/api/v1/organizations/{organizationToken}/update_entries")
    suspend fun updateEntries(
        @Path("organizationToken") organizationToken: String,
        @Body map: RequestBody,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    )
}
