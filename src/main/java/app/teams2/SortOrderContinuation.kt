/*
 * Forwards a sort order change straight to refreshSortOrder, doing nothing else.
 */
package app.teams2

import com.tallatia.tallatia.app.presentation.features.teams.ui.BaseTeamListViewModel

internal fun BaseTeamListViewModel.onChangeSortOrder()
{
    refreshSortOrder()
}
