/*
 * Read-only member-list settings; currentUser and selectedTeam are removed from fetched members
 * before caching.
 */
package app.members

import app.soldabex.AccessLevel
import app.soldabex.InviteStatus
import app.soldabex.InvitePermission
import app.sync.callbacks2.CallOutInfo
import com.tallatia.tallatia.mystuff.data.Member

interface MembersState {
    val filter: String?
    val token: String?
    val currentUser: Member?
    val selectedTeam: CallOutInfo?
    val sortOption: InviteStatus?
    val filterState: InvitePermission?
    val selectedProfile: AccessLevel?
    val isActive: Boolean
    /**
     * When true, pages after the first request 1000 minus the cached count.
     */
    val isCapped: Boolean
    val tags: Array<String?>?
}
