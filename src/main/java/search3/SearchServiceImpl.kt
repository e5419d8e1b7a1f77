package search3

import searchapi.SearchApiClient

class SearchServiceImpl : SearchService {
    /**
     * Must be assigned before any search call, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: SearchApiClient

    override suspend fun searchPage(
        findWhat: Int,
        filterByTag: String?,
        filterBy: String?,
        offset: String,
        limit: String
    ): Any? {
        return delegate.searchForString(findWhat, filterByTag, filterBy, offset, limit)
    }

    override suspend fun searchWithTag(tagName: String?, tagId: String): Any? {
        // Always passes the fixed text "Search Example" as the third argument.
        return delegate.searchMyStuffContent(tagName, tagId, "Search Example")
    }
}
