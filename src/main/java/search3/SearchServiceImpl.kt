/*
 * Implements SearchService by forwarding each call to a SearchApiClientV2.
 */
package search3

import com.tallatia.tallatia.mystuff.data.MyStuffResponse
import searchapi.SearchApiClientV2 as SearchApiClient

class SearchServiceImpl : SearchService {
    /**
     * Must be assigned before either search runs; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: SearchApiClient

    override suspend fun searchPage(
        findWhat: Int,
        filterByTag: String?,
        filterBy: String?,
        offset: String,
        limit: String
    ): MyStuffResponse {
        return delegate.searchForString(findWhat, filterByTag, filterBy, offset, limit)
    }

    override suspend fun searchWithTag(tagName: String?, tagId: String): MyStuffResponse {
        // Adds a fixed third argument the interface does not expose.
        return delegate.searchMyStuffContent(tagName, tagId, "Search Example")
    }
}
