package app.search

import androidx.paging.PagingSource.LoadResult.Page
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffResponse
import com.tallatia.tallatia.mystuff.data.Folder2
import search3.SearchService

class FolderSearchPagingSource(
        searchViewModel: SearchViewModel,
        searchService: SearchService
) : SearchPagingSource<Folder2>(searchViewModel, searchService) {
    private var foldersPrepended = false
    private var prependedCount = 0

    @Override
    override fun onPageLoaded(search: MyStuffResponse, queryListener: SearchPagingDataProvider) {
        // Folders from the listener go in front of the first page's results.
        val those = queryListener.folders
        if (those != null && !foldersPrepended) {
            search.folders.addAll(0, those)
            foldersPrepended = true
            prependedCount = those.size
        }
    }

    @Override
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Folder2> {
        val sqrResult = searchPage("folder", "Folder Search")
        // Copied so the page does not share the response's mutable list.
        val folders = sqrResult.folders.toList()

        // The next page starts at loadedCount while fewer than the total results are loaded
        // If null, we are at the end of the stream
        val nextPageNumber: Int? =
                if (limits?.let { loadedCount < it.foldersCount } == true) {
                    loadedCount
                } else {
                    null
                }

        // No previous key: paging only moves forward.
        val page: Page<Int, Folder2> = Page<Int, Folder2>(folders, null, nextPageNumber)

        // Add the number of loaded folders to loadedCount
        loadedCount += folders.size - prependedCount
        prependedCount = 0
        // loadedCount grows after the key is chosen, so the key lags one page behind the true
        // offset.
        return page
    }
}
