package app.search

import androidx.paging.PagingSource.LoadResult.Page
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffResponse
import search3.SearchService

class RollsSearchPagingSource(
        searchViewModel: SearchViewModel,
        searchService: SearchService
) : SearchPagingSource<Wrap>(searchViewModel, searchService) {
    private var rollsPrepended = false
    private var prependedCount = 0

    public override fun onPageLoaded(search: MyStuffResponse, queryListener: SearchPagingDataProvider) {
        // Rolls from the listener go in front of the first page's results.
        val those = queryListener.rolls
        if (those != null && !rollsPrepended) {
            search.rolls.addAll(0, those)
            rollsPrepended = true
            prependedCount = those.size
        }
    }

    @Override
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Wrap> {
        val sqrResult = searchPage("roll", "Roll Search")
        // Copied so the page does not share the response's mutable list.
        val rolls = sqrResult.rolls.toList()

        // The next page starts at loadedCount while fewer than the total results are loaded
        // If null, we are at the end of the stream
        val nextPageNumber: Int? =
                if (limits?.let { loadedCount < it.rollsCount } == true) {
                    loadedCount
                } else {
                    null
                }

        // No previous key: paging only moves forward.
        val page: Page<Int, Wrap> = Page<Int, Wrap>(rolls, null, nextPageNumber)

        // Add the number of loaded server rolls to loadedCount
        loadedCount += rolls.size - prependedCount
        prependedCount = 0
        // loadedCount grows after the key is chosen, so the key lags one page behind.
        return page
    }
}
