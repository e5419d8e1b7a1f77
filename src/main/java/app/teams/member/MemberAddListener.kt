/*
 * Callback by which the member picker reports a changed team.
 */
package app.teams.member

import workspace.model.Workspace

interface MemberAddListener {
	fun onTeamChanged(team: Workspace)
}
