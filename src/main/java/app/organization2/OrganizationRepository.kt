package app.organization2

import com.tallatia.tallatia.mystuff.data.Result
import com.tallatia.tallatia.mystuff.data.Workspace
import com.tallatia.tallatia.app.data.models.UuidHolder as DeleteOrganizationRequest
import io.reactivex.Observable
import app.organization.Organization
import app.organization.OrganizationsList
import workspace.model.Workspace as Team

/**
 * The repository for organization API calls
 */
interface OrganizationRepository {
    /**
     * Returns Observable rather than suspending, like the matching API call.
     */
    fun getOrganizations(operationId: String): Observable<OrganizationsList>

    suspend fun getOrganization(
        organizationToken: String,
        includeMembers: Boolean?,
        includeInvitations: Boolean?,
        includeTeams: Boolean?,
        operationId: String,
        operationName: String,
    ): Organization

    /**
     * Fetches the members and teams of an organization for the given folder
     */
    suspend fun getMembersAndTeams(
        organizationToken: String,
        folderId: String,
        includeTeams: Boolean?,
        opId: String,
        opName: String,
    ): Organization

    suspend fun createOrganization(
        organizationName: String,
        opId: String,
        opName: String,
    ): Result

    suspend fun createTeam(
        organizationToken: String,
        name: String,
        description: String,
        avatarToken: String,
        operationId: String,
        operationName: String,
    ): Team

    /**
     * Only the token is passed, so the password and op id are supplied by the implementation.
     */
    suspend fun prepareRemoveMember(organizationToken: String): Organization

    suspend fun removeMember(
        organizationToken: String,
        uuid: String,
        operationId: String,
    )

    /**
     * Lists may hold nulls, which the implementation must handle before the form fields are sent.
     */
    suspend fun addMembersToTeams(
        organizationToken: String,
        memberIds: MutableList<String?>,
        teams: MutableList<String?>,
        operationId: String,
    )

    /**
     * Removes the entries from the organization and then returns a Workspace
     */
    suspend fun removeEntries(
        organizationToken: String,
        members: MutableList<String?>,
        invitations: MutableList<String?>,
        operationId: String,
    ): Workspace

    /**
     * The body list is sent to update_entries as the request body.
     */
    suspend fun updateEntries(
        organizationToken: String,
        teams: List<Team>,
        name: String,
        operationId: String,
        parentToken: String,
    ): Result

    /** Sends member role changes and the members list as one JSON membership update. */
    suspend fun updateMembership(organizationToken: String, members: List<*>, roleChanges: List<*>, opId: String)
}
