/*
 * Defines the team operations the app uses: edit, fetch, add or remove members, and delete.
 * Callers pass Member lists rather than tokens, and an image URI string rather than an avatar
 * token. deleteTeam takes no op name.
 */
package app.teams

import com.tallatia.tallatia.mystuff.data.Member
import workspace.model.Workspace

interface TeamRepo {

    suspend fun editTeam(
        token: String,
        name: String,
        description: String,
        stringImageUri: String,
        opId: String,
        opName: String
    ): Workspace

    suspend fun getTeam(
        token: String,
        opId: String,
        opName: String
    ): Workspace

    suspend fun removeMembers(
        members: ArrayList<Member>,
        token: String,
        opId: String,
        opName: String
    ): Workspace

    suspend fun addMembers(
        members: ArrayList<Member>,
        token: String,
        opId: String,
        opName: String
    ): Workspace

    suspend fun deleteTeam(
        token: String,
        opId: String,
    )
}
