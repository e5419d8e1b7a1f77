/*
 * Wraps OrganizationApi and adds argument conversion and multi-step flows. createTeam turns empty
 * strings into nulls, deleteOrganization chains two requests, and getOrganization links members to
 * their teams after fetching. The request locale is read from the default Locale on each call.
 */
package app.organization2

import java.util.Locale
import app.organization.Organization
import workspace.model.Workspace as Team

/**
 * Every call reads Locale.getDefault().language when the request is built.
 */
class OrganizationApiClient(val api: OrganizationApi) {
    suspend fun createTeam(
        organizationToken: String,
        name: String,
        description: String,
        avatarToken: String,
        operationId: String,
        operationName: String,
    ): Team {
        // An empty description or avatar token becomes null, so the API leaves that form field
        // out.
        return api.createTeam(
            organizationToken,
            name,
            if (description.isNotEmpty()) description else null,
            if (avatarToken.isNotEmpty()) avatarToken else null,
            operationId,
            operationName,
            Locale.getDefault().language,
        )
    }

    suspend fun deleteOrganization(
        organizationToken: String,
        password: String,
        operationId: String,
        operationName: String,
    ) {
        // The prepare response carries the uuid that removeMember needs.
        val uuid =
            api.prepareRemoveMember(
                organizationToken,
                password,
                operationId,
                operationName,
                Locale.getDefault().language,
            ).uuid
        // This runs only after prepareRemoveMember succeeds. If the prepare call throws, no
        // removal request is sent.
        api.removeMember(
            organizationToken,
            uuid,
            operationId,
            operationName,
            Locale.getDefault().language,
        )
    }

    suspend fun getOrganization(
        organizationToken: String,
        includeMembers: Boolean?,
        includeInvitations: Boolean?,
        includeTeams: Boolean?,
        opId: String,
        opName: String,
    ): Organization {
        // Boolean?.toString() gives "true", "false" or "null", so a null flag is sent as the
        // literal text "null" rather than being left out.
        val organization =
            api.getOrganization(
                organizationToken,
                includeMembers.toString(),
                includeInvitations.toString(),
                includeTeams.toString(),
                opId,
                opName,
                Locale.getDefault().language,
            )
        // Link every member to the teams that list it
        if (includeTeams == true && includeMembers == true) {
            // For example, a team with token T and orgMemberTokens [m1, m3], with members m1 and
            // m2, adds T to m1.teamTokens only. The lists of the returned organization are changed
            // in place, and each team is compared against every member.
            organization.teams.forEach { team ->
                team.orgMemberTokens?.let { mutableTokens ->
                    organization.members.forEach { member ->
                        if (mutableTokens.contains(member.token)) {
                            member.teamTokens.add(team.token)
                        }
                    }
                }
            }
        }
        return organization
    }
}
