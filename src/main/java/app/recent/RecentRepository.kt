/*
 * Defines the recents operations the app uses; each takes an operation id, while header values,
 * reasons and form fields are chosen by the implementation.
 */
package app.recent

import com.tallatia.tallatia.app.data.models.RecentActivity
import com.tallatia.tallatia.app.data.models.RecentTaskLists
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable
interface RecentRepository {
    suspend fun getRecentFolders(operationId: String): RecentActivity
    fun getRecentFolder(operationId: String): Observable<RecentActivity>
    fun clearRecents(operationId: String): Observable<Result>
    fun notifyItemViewed(itemToken: String, reason: String?, operationId: String): Observable<Result>
    /**
     * The folder token is non-null here, though the underlying API field accepts null.
     */
    fun reportLingerTime(folderToken: String, operationId: String): Observable<Result>
    /**
     * Asynchronously retrieves the most recently interacted Checklist Items
     *
     * @param size Optional. Limits the number of items retrieved.
     */
    suspend fun getRecentChecklistItems(size: Int?, operationId: String): RecentTaskLists
    /**
     * Records that viewedItem was opened from a search; a null or empty searchQuery sends no
     * query.
     */
    suspend fun recordSearch(viewedItem: String, searchQuery: String?, opId: String)
}
