package memberlist

import app.groupfolder.model.MemberUtils
import app.members.MembersState
import com.tallatia.tallatia.mystuff.data.Invitation

/**
 * Orders invitation rows the way the members list is sorted and filtered (see
 * MemberUtils.filterMembers).
 */
object MemberSorting {
    @JvmStatic
    fun sort(state: MembersState, invitations: List<Invitation>): List<Invitation> =
        MemberUtils.filterMembers(state, invitations).filterIsInstance<Invitation>()
}
