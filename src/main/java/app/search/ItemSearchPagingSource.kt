package app.search

import androidx.paging.PagingSource.LoadResult.Page
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.MyStuffResponse
import search3.SearchService

class ItemSearchPagingSource(
    searchViewModel: SearchViewModel,
    searchService: SearchService
) : SearchPagingSource<MyStuffItem>(searchViewModel, searchService) {
    private var itemsPrepended = false
    private var prependedCount = 0

    public override fun onPageLoaded(
        search: MyStuffResponse,
        queryListener: SearchPagingDataProvider
    ) {
        // Items from the listener go in front of the first page's results.
        val those = queryListener.items
        if (those != null && !itemsPrepended) {
            search.items.addAll(0, those)
            itemsPrepended = true
            prependedCount = those.size
        }
    }

    public override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyStuffItem> {
        val sqrResult = searchPage("item", "Item Search")
        // Copied so the page does not share the response's mutable list.
        val items = sqrResult.items.toList()

        // The next page starts at loadedCount while fewer than the total results are loaded
        // If null, we are at the end of the stream
        val nextPageNumber: Int? =
            if (limits?.let { loadedCount < it.itemsCount } == true) {
                loadedCount
            } else {
                null
            }

        // No previous key: paging only moves forward.
        val page = Page(items, null, nextPageNumber)

        // Add the number of loaded items to loadedCount
        loadedCount += items.size - prependedCount
        prependedCount = 0
        // loadedCount grows after the key is chosen, so the returned key reflects the count before
        // this page.
        return page
    }
}
