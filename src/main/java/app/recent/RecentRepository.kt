package app.recent

import com.tallatia.tallatia.app.data.models.RecentActivity
import com.tallatia.tallatia.app.data.models.RecentTaskLists
import com.tallatia.tallatia.mystuff.data.Result
import k00.g_2

/**
 * Recents operations keyed by an operation id. Implementations choose the operation name sent to
 * the server.
 */
interface RecentRepository {
    suspend fun getRecentFolders(operationId: String): RecentActivity
    fun getRecentFolder(operationId: String): g_2<RecentActivity>
    fun clearRecents(operationId: String): g_2<Result>
    fun notifyItemViewed(itemToken: String, reason: String?, operationId: String): g_2<Result>
    /**
     * Reports time spent in a folder, under the fixed reason "linger".
     */
    fun reportLingerTime(folderToken: String, operationId: String): g_2<Result>
    /**
     * Asynchronously retrieves the most recently interacted Checklist Items
     *
     * @param size Optional. Limits the number of items retrieved.
     */
    suspend fun getRecentChecklistItems(size: Int?, operationId: String): RecentTaskLists
    /**
     * Records that viewedItem was opened from a search. The reason sent is "search", with the
     * query attached when present.
     */
    suspend fun recordSearch(viewedItem: String, searchQuery: String?, opId: String)
}
