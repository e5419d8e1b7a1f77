/*
 * Shows every managed team of the folder's organization and sets organizationTeamCount to their
 * number before any filtering. updateTeam swaps an edited team into the lists, re-runs the filter
 * and then launches delayRefreshData. A finished sync stores its team in selectedTeam and fires
 * closeEvent.
 */
package com.tallatia.tallatia.app.presentation.features.teams.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.organization.Organization
import kotlinx.coroutines.launch
import app.teams2.delayRefreshData
import workspace.model.Workspace

open class TeamOrgListViewModel(
    savedStateHandle: SavedStateHandle
) : BaseTeamListViewModel(savedStateHandle) {

    /**
     * Unlike the base class, the lists and query are not written to the saved state.
     */
    final override fun onPaused() {}

    final override fun onOrganizationLoaded(organization: Organization) {
        val managedTeams = organization.managedTeams
        if (managedTeams != null) {
            organizationTeamCount = managedTeams.size
            allTeams.clear()
            allTeams.addAll(managedTeams)
            applyFilters()
        }
    }

    fun updateTeam(team: Workspace) {
        // indexOf matches by equality; a team equal to none in allTeams, such as a newly created
        // one, is not added here.
        var index = allTeams.indexOf(team)
        if (index >= 0) {
            allTeams[index] = team
        }

        index = filteredTeams.indexOf(team)
        if (index >= 0) {
            filteredTeams[index] = team
        }

        applyFilters()

        viewModelScope.launch(computationDispatcher) {
            delayRefreshData(this@TeamOrgListViewModel)
        }
    }

    final override fun getSearchText() = parcelFolder?.name

    final override fun getSelectedContact() = currentUser

    final override fun onSyncFinished(team: Workspace) {
        selectedTeam = team
        closeEvent.value = null
    }

    /** Shows a created or edited team in the list. */
    fun selectTeam(team: Workspace) = updateTeam(team)
}
