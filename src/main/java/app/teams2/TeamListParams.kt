/*
 * Bundles the context, current team and add-button flag for a team list.
 */
package app.teams2

import android.content.Context
import workspace.model.Workspace

class TeamListParams(
    val context: Context,
    val currentTeam: Workspace,
    val showAddButton: Boolean
) {

}
