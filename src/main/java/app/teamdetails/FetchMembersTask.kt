package app.teamdetails

import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel
import util.AppUtils

/**
 * Searches the organization's root group folder directly by its token (no organization lookup
 * first, unlike fetchOrganization) and records whether it has more than one member.
 */
internal suspend fun TeamDetailsViewModel.fetchMembers(groupRootToken: String) {
    try {
        loading.postValue(true)
        val folderSearchResult = groupFolderRepo.searchFolders(
            groupRootToken,
            null, null,
            AppUtils.generateRandomOpId(),
            userToken
        )
        hasMultipleMembers = folderSearchResult.searchData.total > 1

        errorMessage.postValue(null)
        loading.postValue(false)
    } catch (e: java.lang.Exception) {
        loading.postValue(false)
        handleError(e)
    }
}
