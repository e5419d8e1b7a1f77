package app.groupfolder.viewmodel

import android.content.Context
import com.tallatia.tallatia.mystuff.data.Member
import workspace.model.Workspace

/**
 * One team row of a group folder's member list: the team, the current user's membership (whose
 * role decides whether the team's role may be changed) and the context to resolve texts with.
 */
class RowContext(
    val context: Context,
    val team: Workspace,
    val member: Member?
)
