/*
 * Narrows the base team list to the teams of one member. When the organization loads, only managed
 * teams whose member tokens contain that member's token go into allTeams, and then the filter runs
 * again. The current user comes from the saved state rather than from the folder.
 */
package com.tallatia.tallatia.app.presentation.features.teams.ui

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.mystuff.data.Member
import app.organization.Organization
import workspace.model.Workspace
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent

class TeamMemberListViewModel(
    savedStateHandle: SavedStateHandle
) : BaseTeamListViewModel(savedStateHandle) {

    @JvmField val member: Member? = savedStateHandle.get("key_member")

    init {
        // Replaces the value the base class derived from the folder; it is null when the key is
        // absent.
        currentUser = savedStateHandle.get("parcel_current_user")
    }

    override fun onOrganizationLoaded(organization: Organization) {
        // With no member, or no managed teams, the current list is kept.
        if (member == null) {
            return
        }
        val managedTeams = organization.managedTeams
        if (managedTeams == null) {
            return
        }
        val teams = ArrayList<Workspace>()

        for (team in managedTeams) {
            val tokens = team.orgMemberTokens
            // Teams with a null token list are left out.
            if (tokens != null && tokens.contains(member.token)) {
                teams.add(team)
            }
        }

        allTeams.clear()
        allTeams.addAll(teams)
        applyFilters()
    }

    override fun getSearchText() = member?.displayName

    override fun getSelectedContact() = currentUser

    override fun onSyncFinished(team: Workspace) {
        selectedTeam = team
        closeEvent.value = null
    }

    /** The member whose teams are listed. */
    val selectedMember: Member? get() = member

    /** A warning the server sent with a removal. */
    val warningEvent: SingleLiveEvent<ErrorResponse> get() = warnings
}
