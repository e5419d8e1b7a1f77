package editteam.ui

import android.content.Context
import workspace.model.Workspace

/**
 * What the edit team form shows: the team being edited, or null when a new team is added, and the
 * context its texts are resolved with.
 */
class TeamContext(
    val context: Context,
    val team: Workspace?
)
