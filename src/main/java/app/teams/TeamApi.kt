/*
 * Declares the team endpoints as Retrofit suspend calls. Each one puts the team token in the path,
 * sends the op-id and op-name headers, and adds a locale query parameter. The write calls send
 * their data form-encoded. Every call except deleteTeam returns the updated or fetched Workspace.
 */
package app.teams

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import workspace.model.Workspace

interface TeamApi {

    /**
     * The description and avatar_token fields may be null, and Retrofit leaves null fields out of
     * the form body.
     */
    @FormUrlEncoded
    @PUT("/api/v1/teams/{token}")
    suspend fun updateTeam(
        @Path("token") token: String,
        @Field("name") name: String,
        @Field("description") description: String?,
        @Field("avatar_token") avatarToken: String?,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Workspace

    @GET("/api/v1/teams/{token}")
    suspend fun getTeam(
        @Path("token") token: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Workspace

    /**
     * Each token in members becomes its own members[] field, so ["a","b"] is sent as
     * members[]=a&members[]=b.
     */
    @FormUrlEncoded
    @PUT("/api/v1/teams/{token}/remove_members")
    suspend fun removeMembers(
        @Path("token") token: String,
        @Field("members[]") members: List<String>,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Workspace

    @FormUrlEncoded
    @PUT("/api/v1/teams/{token}/add_members")
    suspend fun addMembers(
        @Path("token") token: String,
        @Field("members[]") members: List<String>,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Workspace

    /**
     * Has no return type, so any response body is discarded.
     */
    @DELETE("/api/v1/teams/{token}")
    suspend fun deleteTeam(
        @Path("token") token: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    )
}
