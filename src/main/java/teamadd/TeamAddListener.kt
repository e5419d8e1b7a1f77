/*
 * Receives the chosen teams; TeamAddFragment requires its parent fragment to implement it.
 */
package teamadd

import workspace.model.Workspace

interface TeamAddListener {
    fun onTeamsSelected(teams: List<Workspace>)
}
