/*
 * Turns organization and team operations into calls on an API client, mostly its raw api, and on a
 * media client that uploads team avatars. Domain objects and nullable token lists are reduced to
 * plain token-string lists before sending. Every call made through apiClient.api passes the
 * device's default locale language as its last argument, while the apiClient wrappers do not.
 * createTeam uploads the avatar before creating the team, and getOrganizations is the one call
 * returning an Observable rather than suspending.
 */
package app.organization2

import android.net.Uri
import app.organization.Organization
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.Result
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import logging.Logger
import media.MediaApiClient
import membership.Utils
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Observable
import app.organization.OrganizationsList
import util.AppUtils
import workspace.model.Workspace
import java.util.Locale

class OrganizationRepoImpl(
    private val apiClient: OrganizationApiClient,
    private val mediaApiClient: MediaApiClient
) : OrganizationRepository {

    /**
     * Gets the organization using token.
     */
    override suspend fun getOrganization(
        organizationToken: String, includeMembers: Boolean?, includeInvitations: Boolean?,
        includeTeams: Boolean?, fields: String, teamName: String
    ): Organization {
        // The fields and teamName arguments are sent as the operation id and operation name.
        return apiClient.getOrganization(
            organizationToken = organizationToken,
            includeMembers = includeMembers,
            includeTeams = includeTeams,
            includeInvitations = includeInvitations,
            opId = fields,
            opName = teamName
        )
    }

    /**
     * Updates the entries related to the organization.
     */
    override suspend fun updateEntries(organizationToken: String, folderList: List<Workspace>, orgToken: String, teamName: String, message: String): Result {
        // Tokens keep the order of folderList, and an empty list sends an empty token list.
        val folders = ArrayList<String>()
        for (item in folderList) {
            folders.add(item.token)
        }
        return apiClient.api.addMembersToTeams(organizationToken,orgToken,folders,teamName,message, Locale.getDefault().language)
    }

    /**
     * Deletes the organization.
     */
    override suspend fun removeMember(organizationToken: String, entryId: String, message: String) {
        // entryId is sent as the password argument and message as the operation id, under the
        // fixed name "Delete organization".
        apiClient.deleteOrganization(organizationToken = organizationToken, password = entryId, operationId = message, operationName = "Delete organization")
    }

    /**
     * Leaves the organization (its one caller, LeaveOrganizationCoroutine, passes the organization's token and
     * "Leave organization").
     */
    override suspend fun createOrganization(tName: String, tDescription: String, tVisibility: String): Result {
        return apiClient.api.leaveOrganization(tName, tDescription, tVisibility, Locale.getDefault().language)
    }

    /**
     * Updates the membership of the organization.
     */
    override suspend fun updateMembership(organizationToken: String, members: List<*>, roleChanges: List<*>, opId: String) {
        // jsonObject is the request body, and roleObject only wraps role changes before they are
        // nested under "invitations".
        val jsonObject = JSONObject()
        val roleObject = JSONObject()
        try {
            // With no role changes, the "invitations" key is left out entirely rather than sent
            // empty.
            if (AppUtils.isNotEmpty(roleChanges)) {
                roleObject.put("role_changes", Utils.serializeRoleChanges(roleChanges))
                // Building a new JSONObject from roleObject's string nests a separate copy, not
                // roleObject itself.
                jsonObject.put("invitations", JSONObject(roleObject.toString()))
            }
            jsonObject.put("members", Utils.convertArrayToJson(members))
            jsonObject.put("include_members", false)
            jsonObject.put("include_teams", false)
            jsonObject.put("include_invitations", false)
        } catch (je: JSONException) {
            // The failure is only logged, so the request below is still sent with whatever keys
            // were put before the exception.
            Logger.warning("exception caught while constructing json during resend invitation " + je.message)
        }
        // With no role changes this gives, for example,
        // {"members":[...],"include_members":false,"include_teams":false,"include_invitations":false}.
        val jsonStr = jsonObject.toString()
        // "application/json" parses, so the media type is not null here.
        val requestBody = jsonStr.toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        apiClient.api.updateEntries(organizationToken, requestBody, opId, "Update membership", Locale.getDefault().language)
    }

    /**
     * Removes members or invitations from the organization.
     */
    suspend fun removeMembersAndInvitations(tToken: String, tNameDataList: List<Member>, tRole: List<Invitation>, tMessage: String): com.tallatia.tallatia.mystuff.data.Workspace {
        // Member and invitation tokens keep their list order, and either list may be empty.
        val members = ArrayList<String>()
        for (member in tNameDataList) {
            members.add(member.token)
        }
        val invitations = ArrayList<String>()
        for (invitation in tRole) {
            invitations.add(invitation.token)
        }
        // The three include flags are false, so the response is asked to omit members, invitations
        // and teams.
        return apiClient.api.removeEntries(
            organizationToken = tToken,
            members = members,
            invitations = invitations,
            includeMembers = false,
            includeInvitations = false,
            includeTeams = false,
            operationId = tMessage,
            operationName = "Remove organization members or invitations",
            Locale.getDefault().language
        )
    }

    /**
     * Gets the organizations list.
     */
    override fun getOrganizations(opId: String): Observable<OrganizationsList> {
        // Unlike the other methods this returns the Observable without suspending, so the request
        // runs only when the caller subscribes.
        return apiClient.api.getOrganizations(opId, "Get User Organizations List", Locale.getDefault().language)
    }

    /**
     * Gets the members and teams of organization.
     */
    override suspend fun getMembersAndTeams(
        token: String, includeFields: String, userName: Boolean?,
        emailType: String, name: String
    ): Organization {
        return apiClient.api.getMembersAndTeams(
            token, includeFields, userName,
            emailType, name, Locale.getDefault().language
        )
    }

    /**
     * Creates a team.
     */
    override suspend fun createTeam(orgId: String, teamName: String, teamDescription: String, stringImageUri: String, folderType: String, message: String): Workspace {
        // An empty URI skips the upload and falls through to a team created with that empty string
        // as its avatar token.
        if (stringImageUri.length > 0) {
            // The image is uploaded first and the team is created with its token
            val data = Uri.parse(stringImageUri)
            // The operation id and name given for the team are reused for the avatar upload.
            val avatarInfo = mediaApiClient.uploadAvatar(imageUri = data, opId = folderType, opName = message)
            val avatarToken = avatarInfo.token
            return apiClient.createTeam(orgId, teamName, teamDescription, avatarToken, folderType, message)
        } else {
            return apiClient.createTeam(orgId, teamName, teamDescription, stringImageUri, folderType, message)
        }
    }

    /**
     * Creates an organization.
     */
    override suspend fun prepareRemoveMember(name: String): Organization {
        // The first argument is always an empty string, and only the name comes from the caller.
        return apiClient.api.createOrganization("", name, "Create Organization", Locale.getDefault().language)
    }

    /**
     * Removes the members and invitations with the given tokens; null tokens are left out.
     */
    override suspend fun removeEntries(
        organizationToken: String,
        members: MutableList<String?>,
        invitations: MutableList<String?>,
        operationId: String,
    ): com.tallatia.tallatia.mystuff.data.Workspace = apiClient.api.removeEntries(
        organizationToken,
        members.filterNotNull().toMutableList(),
        invitations.filterNotNull().toMutableList(),
        false,
        false,
        false,
        operationId,
        "Remove organization members or invitations",
        Locale.getDefault().language
    )

    /**
     * Adds each member to the given teams, one request per member; null tokens are left out.
     */
    override suspend fun addMembersToTeams(
        organizationToken: String,
        memberIds: MutableList<String?>,
        teams: MutableList<String?>,
        operationId: String,
    ) {
        // Team tokens are filtered once and the same list is reused for every member's request.
        val teamTokens = teams.filterNotNull().toMutableList()
        // For example, memberIds [a, null, b] sends two requests, one for a and one for b, and an
        // all-null or empty list sends none.
        for (memberId in memberIds.filterNotNull()) {
            apiClient.api.addMembersToTeams(
                organizationToken,
                memberId,
                teamTokens,
                operationId,
                "Add member to teams",
                Locale.getDefault().language
            )
        }
    }
}
