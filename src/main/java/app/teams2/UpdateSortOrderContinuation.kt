/*
 * Sorts the filtered teams by name in the view model's direction, then clears the flag states and
 * posts a refresh.
 */
package app.teams2

import com.tallatia.tallatia.app.presentation.features.teams.ui.BaseTeamListViewModel
import java.util.Collections

internal fun BaseTeamListViewModel.applySortOrder() {
    Collections.sort(this.filteredTeams, TeamNameComparator(this.isDescending))
    this.flagStates.postValue(false)
    this.refreshEvent.postValue(null)
}
