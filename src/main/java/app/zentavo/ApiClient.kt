package app.zentavo

import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.Success
import com.tallatia.tallatia.mystuff.data.Workspace
import io.reactivex.Observable
import org.json.JSONObject
import java.util.Locale
import workspace.model.Workspace as Team

/**
 * Group-folder client over the Retrofit service. The repository calls the service directly
 * through folderApi; the two calls here add the device language themselves.
 */
class ApiClient(val folderApi: ZentaVoApi) {

    fun leaveGroupFolder(folderToken: String, opId: String, opName: String): Observable<Success> =
        folderApi.leaveGroupFolder(folderToken, opId, opName, Locale.getDefault().language)

    suspend fun searchFolders(
        token: String,
        type: Array<String>?,
        filter: String?,
        sort: String?,
        ids: Array<String>?,
        favorite: Boolean?,
        ownershipInvite: Boolean?,
        page: Int?,
        invitationType: String?,
        opId: String,
        opName: String
    ): Workspace = folderApi.searchFolders(
        token, type, filter, sort, ids, favorite, ownershipInvite, page, invitationType,
        opId, opName, Locale.getDefault().language
    )

    /**
     * Builds the role_changes objects the membership requests send: each token mapped to the
     * role it should get. Null entries and entries without a token are skipped.
     */
    object ApiJsonHelper {
        fun getRoleChanges(members: List<Member?>): JSONObject {
            val changes = JSONObject()
            for (member in members) {
                val token = member?.token ?: continue
                changes.put(token, member.role)
            }
            return changes
        }

        fun getInvitationRoleChanges(invitations: List<Invitation?>): JSONObject {
            val changes = JSONObject()
            for (invitation in invitations) {
                val token = invitation?.token ?: continue
                changes.put(token, invitation.role)
            }
            return changes
        }

        fun getRoleChangesForTeam(teams: List<Team?>): JSONObject {
            val changes = JSONObject()
            for (team in teams) {
                if (team == null) continue
                changes.put(team.token, team.role)
            }
            return changes
        }
    }
}
