/*
 * Removes the selected members from the current team through teamRepo and replaces local state
 * with the team it returns. On success the member list is rebuilt from that team, the filters and
 * selection are cleared, and the team is posted. Any warningInfo the team carries goes to
 * errorResponse, and exceptions clear loading before going to handleError.
 */
package app.teamdetails

import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel
import com.tallatia.tallatia.mystuff.data.Member
import util.AppUtils

internal suspend fun TeamDetailsViewModel.removeMembers() {
    loading.postValue(true)
    try {
        // Without a team token nothing is removed and loading is posted as false.
        val teamToken = team?.token ?: run {
            loading.postValue(false)
            return
        }

        val token = teamToken

        val membersToBeRemoved: ArrayList<Member> =
            ArrayList(selectedMembers.filterNotNull())
        val operationId = AppUtils.generateRandomOpId()

        // team is overwritten by the repository result, so a null result skips both blocks below.
        team = teamRepo.removeMembers(
            membersToBeRemoved,
            token,
            operationId,
            "Remove Members"
        )

        team?.let {
            filteredMembers.clear()
            selectedMembers.clear()
            isAllSelected = false
            members = ArrayList<Member?>(it.members)
            refreshMembers()
            teamData.postValue(it)
        }

        team?.warningInfo?.let {
            errorResponse.postValue(it)
        }
    } catch (e:java.lang.Exception) {
        loading.postValue(false)
        handleError(e)
    }
}
