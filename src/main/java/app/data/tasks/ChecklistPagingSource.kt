/*
 * Feeds checklist tasks to Paging 20 at a time, reading item, organization, filters, sort order
 * and search text from the data provider on every load. The server's continuation token is kept in
 * nextToken and sent with the following load.
 */
package app.data.tasks

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.tasks.ChecklistTask
import util.AppUtils
import logging.Logger2

class ChecklistPagingSource(
    private val dataProvider: ChecklistDataProvider,
    private val repo: ChecklistRepo
    ) : PagingSource<String, ChecklistTask>() {

    private var nextToken: String? = null

    override fun getRefreshKey(state: PagingState<String, ChecklistTask>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChecklistTask> {
        // The token this page was requested with becomes its previous key.
        val prevKey = nextToken
        return try {
            val itemToken = dataProvider.itemToken
            val organizationToken = dataProvider.organizationToken
            dataProvider.resetPaging()
            val statusFilter = dataProvider.statusFilter
            val sortOrder = dataProvider.sortOrder
            val searchText = dataProvider.searchText
            val completedFilter = dataProvider.completedFilter
            val checkedFilter = dataProvider.checkedFilter
            val opId = AppUtils.generateRandomOpId()
            val dataHolder = repo.fetchNextPage(
                itemToken, organizationToken, null, statusFilter, sortOrder,
                completedFilter, checkedFilter, 20, searchText,
                nextToken, opId
            )
            // A null or empty next page becomes null, which ends appending; any other string is
            // sent with the next load.
            nextToken = (dataHolder.nextPage as String?)?.takeIf { it.isNotEmpty() }
            LoadResult.Page(dataHolder.mutableList, prevKey, nextToken)
        } catch (e: Exception) {
            Logger2.d(e)
            // Any exception is logged and returned as an error page instead of being thrown.
            LoadResult.Error(e)
        }
    }
}
