/*
 * Loads one page of a given search type ("folder", "item", "roll" or "comment") from the search
 * service. It uses counts held by the provider to decide whether to request at all and from which
 * offset. searchPage reads the provider's totals and, on the first call, seeds loadedCount from
 * the size of the provider's cached list for that type. It compares that count with the type's
 * total, calls the service only while results remain, and then passes the response to the
 * subclass's onPageLoaded. loadedCount and limits are protected, so subclasses can read and change
 * the offset between calls.
 */
package app.search

import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffResponse
import com.tallatia.tallatia.mystuff.data.MyStuffTotals
import search3.SearchService
import androidx.paging.PagingSource
import androidx.paging.PagingState
import util.AppUtils

abstract class SearchPagingSource<Value : Any>(
    searchPagingDataProvider: SearchViewModel,
    private val searchRepo: SearchService
) : PagingSource<Int, Value>() {

    /**
     * The constructor takes a SearchViewModel but stores it as a SearchPagingDataProvider, so the
     * view model must implement that type.
     */
    private val viewModel: SearchPagingDataProvider = searchPagingDataProvider

    /**
     * Always 0, so a refresh restarts from the first key whatever the anchor position.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = 0


    /**
     * Offset sent to the service; it is seeded from the provider only while it is still 0.
     */
    protected var loadedCount: Int = 0
    protected var limits: MyStuffTotals? = null

    suspend fun searchPage(type: String, pageToken: String): MyStuffResponse {
        var shouldPage = true

        var pagedData = MyStuffResponse()

        limits = viewModel.totals
        if (limits != null) {
            if (loadedCount == 0 && (viewModel.hasMore() || viewModel.queryText.isEmpty())) {
                // The !! throws if the provider's list for this type is null; for example, 20
                // cached folders give an offset of 20.
                loadedCount = when (type) {
                    "folder" -> viewModel.folders?.size!!
                    "item" -> viewModel.items?.size!!
                    "roll" -> viewModel.rolls?.size!!
                    "comment" -> viewModel.comments?.size!!
                    else -> {
                        0
                    }
                }

            }
            // An unknown type yields null, which blocks the request below.
            val totalCount = when (type) {
                "folder" -> limits?.foldersCount!!
                "item" -> limits?.itemsCount!!
                "roll" -> limits?.rollsCount!!
                "comment" -> limits?.commentsCount!!
                else -> {
                    null
                }
            }

            // No request once everything of this type has been loaded
            if (totalCount == null || loadedCount > totalCount) {
                // Only a strictly greater count stops paging, so with loadedCount 30 and total 30
                // a request still goes out.
                shouldPage = false
            }

        } else {
            // Without totals the offset resets to 0 and a request is still made.
            loadedCount = 0
        }

        if (shouldPage) {
            // Each request gets a new random op id.
            val opid = AppUtils.generateRandomOpId()
            pagedData =
                searchRepo.searchPage(loadedCount, viewModel.queryText, type, opid, pageToken)
        }

        // This runs even when no request was made, and then the subclass receives the empty
        // MyStuffResponse.
        if (viewModel.hasMore() || viewModel.queryText.isEmpty()) {
            onPageLoaded(pagedData, viewModel)
        }
        return pagedData
    }

    abstract fun onPageLoaded(response: MyStuffResponse, provider: SearchPagingDataProvider)

}
