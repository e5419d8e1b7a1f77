/*
 * Loads the teams for a profile by searching folders with its token, no query and a limit of 5. It
 * stores the managed-team count and hands the result to handleTeams. flagStates is true while this
 * runs.
 */
package app.teams2

import com.tallatia.tallatia.app.presentation.features.teams.ui.BaseTeamListViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils
import app.teamdetails.searchFolders

/**
 * Loads the teams for [profile], toggling the loading flag and posting any error.
 */
internal suspend fun BaseTeamListViewModel.fetchTeams(profile: Folder2) {
    try {
        flagStates.postValue(true)

        val opId = AppUtils.generateRandomOpId()
        val source = profile.token
        val query = null
        val limit = 5
        val logTag = "Get teams"
        val workspace = zentaVoRepo.searchFolders(source, query, limit, opId, logTag)
        // If managedTeams is null, teamCount keeps its previous value.
        workspace.managedTeams?.let {
            this.teamCount = it.size
        }
        handleTeams(workspace)
        flagStates.postValue(false)
    } catch (e: Exception) {
        // The flag is also reset on failure, so flagStates always ends at false before the error
        // is posted.
        flagStates.postValue(false)
        postError(e)
    }
}
