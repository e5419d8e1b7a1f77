/*
 * Loads the organization for a team token, then searches the group folders under that
 * organization's folder token to set hasMultipleMembers. The folder search runs in its own
 * coroutine on backgroundDispatcher, so this function returns without waiting for it. Both stages
 * send failures to handleError and keep loading updated.
 */
package app.teamdetails

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel
import logging.Logger2
import kotlinx.coroutines.launch
import util.AppUtils

internal suspend fun TeamDetailsViewModel.fetchOrganization(organizationToken:String) {
    loading.postValue(true)
    try {
        val organizationInfo =
            organizationRepo.getOrganization(
                organizationToken,
                null,
                null, null,
                AppUtils.generateRandomOpId(),
                "Get organization for team details"
            )
        val folderToken = organizationInfo.folderToken
        // launch returns at once, so the outer finally posts loading false before the search ends;
        // the child posts true again and clears it itself.
        viewModelScope.launch(backgroundDispatcher) {
            try {
                loading.postValue(true)
                val folderSearchResult = groupFolderRepo.searchFolders(
                    folderToken,
                    null, null,
                    AppUtils.generateRandomOpId(),
                    userToken
                )
                // A total of 2 or more sets the flag; 0 or 1 leaves it false.
                hasMultipleMembers = folderSearchResult.searchData.total > 1

                errorMessage.postValue(null)
                loading.postValue(false)
            } catch (e: java.lang.Exception) {
                loading.postValue(false)
                handleError(e)
            }
        }
    } catch (e: java.lang.Exception) {
        loading.postValue(false)
        Logger2.logError(e)
        handleError(e)
    } finally {
        loading.postValue(false)
    }
}
