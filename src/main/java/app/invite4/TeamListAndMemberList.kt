/*
 * Pairs an optional team list with an optional member list, both defaulting to null.
 */
package app.invite4

import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import workspace.model.Workspace

data class TeamListAndMemberList(

    val teamList: List<Workspace>? = null,
    val memberList: List<GroupFolderMember>? = null,
)
