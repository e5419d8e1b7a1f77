/*
 * Read-only view of the members screen that bindings query. It covers loading, paging, search and
 * selection flags, sort and filter choices, counts, the folder and root being shown, and the flags
 * the tablet layout reads for its create button, search, motion and filter.
 */
package app.groupfolder.model

import com.tallatia.tallatia.mystuff.data.Folder2
import app.sync.callbacks2.CallOutInfo
import app.soldabex.AccessLevel
import app.soldabex.InvitePermission
import app.soldabex.InviteStatus

interface MembersScreenState {
    fun isLoading(): Boolean
    fun hasMore(): Boolean
    fun isSearching(): Boolean
    fun isEmpty(): Boolean
    fun canInvite(): Boolean
    fun isRefreshing(): Boolean
    fun getSortOption(): CallOutInfo?
    fun isSelectionMode(): Boolean
    fun getPageIndex(): Int
    fun getPageSize(): Int
    fun getReactionFilter(): InvitePermission?
    fun getCurrentFolder(): Folder2?
    fun isGroupFolder(): Boolean
    fun getRootFolder(): Folder2?
    fun isOrganization(): Boolean
    fun isPrivate(): Boolean
    fun getTotalCount(): Int
    fun getVisibleCount(): Int
    fun getItemCount(): Int
    fun isEditable(): Boolean
    fun getSortDirection(): AccessLevel
    fun hasSearchQuery(): Boolean
    fun getFilterRole(): InviteStatus
    fun isJoinable(): Boolean
    fun isAdmin(): Boolean

    // Read by the tablet members screen binding (layout-sw600dp/fragment_members).
    fun isCreateButtonShown(): Boolean
    fun isSearchActive(): Boolean
    fun isMotionShown(): Boolean
    fun getSelectedFolder(): Folder2?
    fun isFilterShown(): Boolean
    fun getFolder(): Folder2?
}
