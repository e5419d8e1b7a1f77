package app.invite4

import com.tallatia.tallatia.mystuff.data.GroupFolderMember
import workspace.model.Workspace

/**
 * Both lists default to null, so either may be missing.
 */
data class TeamListAndMemberListWrapper(
    val teamList: List<Workspace>? = null,
    val memberList: List<GroupFolderMember>? = null,
)
