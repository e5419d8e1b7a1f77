package app.organization2

import com.tallatia.tallatia.mystuff.data.Result
import com.tallatia.tallatia.mystuff.data.Workspace
import app.organization.delete.DeleteOrganizationRequest
import k00.g_2
import l20.g0_2
import o30.a_2
import o30.b_2
import o30.c_2
import o30.e_2
import o30.f_2
import o30.i_2
import o30.o_2
import o30.p_2
import o30.s_2
import o30.t_2
import organization.Organization
import app.organization.OrganizationsList
import team.Team

/**
 * Retrofit-style endpoints for organizations, all taking op-id and op-name headers and a locale
 * query parameter.
 */
interface OrganizationApi {
    @f_2("/api/v1/organizations")
    fun getOrganizations(
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    ): g_2<OrganizationsList>

    @f_2("/api/v1/organizations/{organizationToken}")
    suspend fun getOrganization(
        @s_2("organizationToken") organizationToken: String,
        @t_2("include_members") includeMembers: String?,
        @t_2("include_invitations") includeInvitations: String?,
        @t_2("include_teams") includeTeams: String?,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    ): Organization

    /**
     * include_members=false is fixed in the path, so only teams are requested through
     * includeTeams.
     */
    @f_2("api/v1/organizations/{organizationToken}/get_members_and_teams?include_members=false")
    suspend fun getMembersAndTeams(
        @s_2("organizationToken") organizationToken: String,
        @t_2("folder_id") folderId: String,
        @t_2("include_teams") includeTeams: Boolean?,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    ): Organization

    @e_2
    @o_2("/api/v1/organizations")
    suspend fun createOrganization(
        @c_2("organization_name") organizationName: String,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    ): Organization

    /**
     * The remove flow has two steps: this call checks the current password and returns a request
     * whose uuid is passed to removeMember.
     */
    @e_2
    @p_2("/api/v1/organizations/{organizationToken}/remove_prepare")
    suspend fun prepareRemoveMember(
        @s_2("organizationToken") organizationToken: String,
        @c_2("current_password") currentPassword: String,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    ): DeleteOrganizationRequest

    @e_2
    @p_2("/api/v1/organizations/{organizationToken}/remove")
    suspend fun removeMember(
        @s_2("organizationToken") organizationToken: String,
        @c_2("uuid") memberUuid: String,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    )

    @e_2
    @o_2("/api/v1/organizations/{organizationToken}/teams")
    suspend fun createTeam(
        @s_2("organizationToken") organizationToken: String,
        @c_2("name") name: String,
        @c_2("description") description: String?,
        @c_2("avatar_token") avatarToken: String?,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    ): Team

    /**
     * Leaving an organization is done with the b_2 method on the memberships path.
     */
    @b_2("/api/v1/organizations/{organizationToken}/memberships/leave")
    suspend fun leaveOrganization(
        @s_2("organizationToken") organizationToken: String,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    ): Result

    /**
     * Each team token is sent as a repeated teams[] form field.
     */
    @e_2
    @p_2("/api/v1/organizations/{organizationToken}/memberships/{memberId}/add_to_teams")
    suspend fun addMembersToTeams(
        @s_2("organizationToken") organizationToken: String,
        @s_2("memberId") memberId: String,
        @c_2("teams[]") teams: MutableList<String>,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    ): Result

    /**
     * Members and invitations are sent as repeated members[] and invitations[] form fields.
     */
    @e_2
    @p_2("/api/v1/organizations/{organizationToken}/remove_entries")
    suspend fun removeEntries(
        @s_2("organizationToken") organizationToken: String,
        @c_2("members[]") members: MutableList<String>,
        @c_2("invitations[]") invitations: MutableList<String>,
        @c_2("include_members") includeMembers: Boolean,
        @c_2("include_invitations") includeInvitations: Boolean,
        @c_2("include_teams") includeTeams: Boolean,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    ): Workspace

    /**
     * The whole body comes from the g0_2 value, not from form fields.
     */
    @p_2("/api/v1/organizations/{organizationToken}/update_entries")
    suspend fun updateEntries(
        @s_2("organizationToken") organizationToken: String,
        @a_2 map: g0_2,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    )
}
