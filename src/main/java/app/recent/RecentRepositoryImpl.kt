/*
 * Implements RecentRepository by forwarding each call to RecentApi with a fixed operation name for
 * that operation. Coroutine methods return the API's parsed results directly. notifyItemViewed and
 * reportLingerTime turn the raw Response into a Result through the mapper objects. recordSearch
 * cleans up the query before posting.
 */
package app.recent

import com.tallatia.tallatia.app.data.models.RecentActivity
import com.tallatia.tallatia.app.data.models.RecentTaskLists
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable
internal class RecentRepositoryImpl(
    private val apiClient: RecentApiClient
) : RecentRepository {
    override suspend fun getRecentFolders(operationId: String): RecentActivity {
        with(apiClient) {
            return recentApi.getRecentFolders(operationId, operationName = "Get Recent Folders")
        }
    }

    override fun getRecentFolder(operationId: String): Observable<RecentActivity> {
        with(apiClient) {
            return recentApi.getRecentFolder(operationId, operationName = "Get Recent Folder")
        }
    }

    override fun clearRecents(operationId: String): Observable<Result> {
        with(apiClient) {
            return recentApi.clearRecents(operationId, operationName = "Clear All Recent")
        }
    }

    /**
     * The search query is always passed as null, so this path never sends search_query; flatMap
     * with delayErrors false ends the stream at the first error.
     */
    override fun notifyItemViewed(itemToken: String, reason: String?, operationId: String): Observable<Result> {
        with(apiClient) {
            return recentApi.notifyViewed(itemToken, reason, null, operationId, operationName = "Item Viewed")
                .flatMap({ ViewedResultMapper(it) }, false)
        }
    }

    override fun reportLingerTime(folderToken: String, operationId: String): Observable<Result> {
        with(apiClient) {
            // The reason is fixed to linger, and every emitted response becomes Result(true)
            // because LingerResultMapper ignores its contents.
            return recentApi.reportLingerTime(folderToken, "linger", operationId, "Report Folder Linger Time")
                .flatMap({ LingerResultMapper(it) }, false)
        }
    }

    override suspend fun getRecentChecklistItems(size: Int?, operationId: String): RecentTaskLists {
        with(apiClient) {
            return recentApi.getRecentChecklistItems(size, operationId, "Retrieve Recent Checklist Items")
        }
    }

    override suspend fun recordSearch(viewedItem: String, searchQuery: String?, opId: String) {
        with(apiClient) {
            // A query of length zero becomes null so that Retrofit omits search_query rather than
            // sending it with no text; a query such as shoes is sent unchanged.
            val query = if (searchQuery.isNullOrEmpty()) {
                null
            } else {
                searchQuery
            }
            // The reason is fixed to search, and the operation name matches the one
            // notifyItemViewed uses.
            recentApi.notifyViewedSuspend(viewedItem, "search", query, opId, "Item Viewed")
        }
    }
}
