/*
 * Supplies the empty-state content for the team member list. Items show only after position 0.
 * Users who can manage teams get the base message, and everyone else gets a message chosen by
 * organization status and team counts.
 */
package app.teams2

import android.content.Context
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.teams.ui.TeamMemberListViewModel

class TeamListEmptyAdapter(context: Context, teamListDataListener: TeamMemberListViewModel) :
    TeamListDisplay(context, teamListDataListener) {

    override fun shouldShowItem(position: Int): Boolean {
        return position > 0
    }

    override fun getEmptyMessage(
        teamCount: Int,
        assignedCount: Int
    ): String {
        if (viewModel.canManageTeams()) {
            return super.getEmptyMessage(teamCount, assignedCount)
        }
        val context = this.context
        // Example: an organization with 3 teams and 0 assigned fails the first test and gets the
        // add-teams hint. Outside an organization, every case falls through to the plain message.
        return if (isOrganization() && teamCount <= 0) {
            context.getString(R.string.label_your_organization_does_not_have_teams_yet)
        } else if (isOrganization() && assignedCount <= 0) {
            context.getString(R.string.label_no_teams_assigned_use_add_teams)
        } else {
            context.getString(R.string.label_no_teams_assigned)
        }
    }

    override fun getActionLabel(): String {
        return context.getString(R.string.label_add_team)
    }
}
