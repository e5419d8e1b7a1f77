/*
 * Supplies the team list's header and empty-state values from a view model: visibility values for
 * the action button, empty text and list, plus the header title, action label, empty message and
 * expand arrow. Whether the selected contact's title passes the owner or admin check in
 * RolePermissions drives most of these choices. Nothing is cached, so every value is read from the
 * view model again on each call.
 */
package app.teams2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.util.RolePermissions
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.teams.ui.BaseTeamListViewModel
import compat.ResourceUtils

open class TeamListDisplay(val context: Context, dataListener: BaseTeamListViewModel) :
    EmptyStateProvider {

    val viewModel  = dataListener

    /**
     * Returns true only when a contact is selected and its title passes the owner or admin check;
     * a null selection gives false.
     */
    fun isOrganization(): Boolean {
        val currentOrg = this.viewModel.getSelectedContact()
        return currentOrg != null && (RolePermissions.isOwner(currentOrg.getTitle()) || RolePermissions.isAdmin(
            currentOrg.getTitle()
        ))
    }

    override fun shouldShowItem(index: Int): Boolean {
        return isOrganization()
    }

    final override val count: Int get() {
        // The action button is hidden while searching and for anyone but owners and admins.
        return if (this.viewModel.isSearching()) View.GONE else if (isOrganization()) View.VISIBLE else View.GONE
    }

    override fun getActionLabel(): String {
        return context.getString(R.string.label_create_team)
    }

    /**
     * The current search text is formatted into the title string resource.
     */
    final override val title: String get() {
        return context.getString(R.string.label_teams_for, this.viewModel.getSearchText())
    }

    /**
     * The branches are tried in order, so a user who can manage teams gets the no-search-results
     * text whatever the count. Otherwise the text depends on owner or admin status when
     * numberOfItems is zero or below, and is empty when there are items.
     */
    override fun getEmptyMessage(numberOfItems: Int, index: Int): String {
        val isAdmin = this.viewModel.canManageTeams()
        var emptyTeams = ""
            emptyTeams = if (isAdmin) {
            context.getString(R.string.label_search_my_stuff_no_search_results)
        } else if (isOrganization() && numberOfItems <= 0) {
            context.getString(R.string.label_no_teams_yet_use_create_team)
        } else if (!isOrganization() && numberOfItems <= 0) {
            context.getString(R.string.label_this_organization_has_no_teams)
        } else {
            ""
        }
        return emptyTeams
    }

    final override fun getViewType(teamCount: Int): Int {
        // The empty text is hidden only when there are teams and the user cannot manage teams.
        return if (teamCount > 0 && !this.viewModel.canManageTeams()) View.GONE else View.VISIBLE
    }

    final override fun getSpanSize(teamCount: Int): Int {
        // The list shows only when there are teams.
        return if (teamCount <= 0) View.GONE else View.VISIBLE
    }

    /**
     * An open section shows the down arrow and a closed one the up arrow.
     */
    final override fun getIcon(isOpen: Boolean): Drawable? {
        return if (isOpen) ResourceUtils.DrawableLoader.load(
            this.context,
            R.drawable.arrow_down_small
        ) else ResourceUtils.DrawableLoader.load(this.context, R.drawable.arrow_up_small)
    }
}
