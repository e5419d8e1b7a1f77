package app.search

import androidx.paging.PagingSource.LoadResult.Page
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffResponse
import search3.SearchService

class CommentsSearchPagingSource(
    searchViewModel: SearchViewModel,
    searchService: SearchService
) : SearchPagingSource<Comment>(searchViewModel, searchService) {
    private var commentsPrepended = false
    private var prependedCount = 0

    override fun onPageLoaded(
        search: MyStuffResponse,
        queryListener: SearchPagingDataProvider
    ) {
        // Comments from the listener go in front of the first page's results, keeping their order.
        val those = queryListener.comments
        if (those != null && !commentsPrepended) {
            search.comments.addAll(0, those)
            commentsPrepended = true
            prependedCount = those.size
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Comment> {
        val sqrResult = searchPage("comment", "Comment Search")
        // Copied so the page does not share the response's mutable list.
        val comments = sqrResult.comments.toList()

        // The next page starts at loadedCount while fewer than the total results are loaded
        // If null, we are at the end of the stream
        val nextPageNumber: Int? =
            if (limits?.let { loadedCount < it.commentsCount } == true) {
                loadedCount
            } else {
                null
            }

        // No previous key: paging only moves forward.
        val page = Page(comments, null, nextPageNumber)

        // Add the number of loaded comments to loadedCount
        loadedCount += comments.size - prependedCount
        prependedCount = 0
        // loadedCount grows after the key is chosen, so a full first page still yields key 0 for
        // the next load.
        return page
    }
}
