/*
 * Implements TeamRepo on top of TeamApi by turning app-level arguments into request fields. Member
 * lists become token lists, an image URI becomes an uploaded avatar token, and every call adds the
 * device language as its locale. editTeam is the only method that makes two network calls: it
 * uploads the avatar first, so the new token can go into the update.
 */
package app.teams

import android.net.Uri
import com.tallatia.tallatia.mystuff.data.Member
import media.MediaApiClient
import workspace.model.Workspace
import java.util.Locale

class TeamRepoImpl(
    val apiClient: TeamApiClient,
    val mediaApiClient: MediaApiClient
) : TeamRepo {

    override suspend fun editTeam(
        token: String,
        name: String,
        description: String,
        stringImageUri: String,
        opId: String,
        opName: String
    ): Workspace {
        // An empty URI skips the upload and sends no avatar token, so editing only the name or
        // description uploads nothing.
        val avatarToken = if (stringImageUri.isNotEmpty()) {
            // If the upload throws, the exception leaves editTeam before updateTeam runs, so the
            // team is not updated.
            mediaApiClient.uploadAvatar(
                imageUri = Uri.parse(stringImageUri),
                opId = opId,
                opName = opName
            ).let { avatarInfo ->
                val avatarToken = avatarInfo.token
                // An empty token from the upload is treated like no upload, and null is sent
                // instead of an empty string.
                if (avatarToken.isNotEmpty()) avatarToken else null
            }
        } else null

        // Locale.getDefault().language gives only the language code, e.g. "en" on an en_US device.
        return apiClient.api.updateTeam(
            token = token,
            name = name,
            description = description,
            avatarToken = avatarToken,
            opId = opId,
            opName = opName,
            locale = Locale.getDefault().language
        )
    }

    override suspend fun getTeam(
        token: String,
        opId: String,
        opName: String
    ): Workspace {
        return apiClient.api.getTeam(
            token = token,
            opId = opId,
            opName = opName,
            locale = Locale.getDefault().language
        )
    }

    override suspend fun removeMembers(
        members: ArrayList<Member>,
        token: String,
        opId: String,
        opName: String
    ): Workspace {
        // Only each member's token reaches the server, and an empty list sends no members[]
        // fields.
        return apiClient.api.removeMembers(
            token = token,
            members = members.map { it.token },
            opId = opId,
            opName = opName,
            locale = Locale.getDefault().language
        )
    }

    override suspend fun addMembers(
        members: ArrayList<Member>,
        token: String,
        opId: String,
        opName: String
    ): Workspace {
        return apiClient.api.addMembers(
            token = token,
            members = members.map { it.token },
            opId = opId,
            opName = opName,
            locale = Locale.getDefault().language
        )
    }

    override suspend fun deleteTeam(token: String, opId: String) {
        // opName is fixed to "Delete team" here because the repository method takes no op name
        // from callers.
        apiClient.api.deleteTeam(
            token = token,
            opId = opId,

            opName = "Delete team",
            locale = Locale.getDefault().language
        )
    }
}
