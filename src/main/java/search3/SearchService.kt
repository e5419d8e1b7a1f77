/*
 * Paged and tag-based search calls, each suspending and returning a MyStuffResponse; offset and
 * limit are passed as strings.
 */
package search3

import com.tallatia.tallatia.mystuff.data.MyStuffResponse

interface SearchService {
    suspend fun searchPage(
        findWhat: Int,
        filterByTag: String?,
        filterBy: String?,
        offset: String,
        limit: String
    ): MyStuffResponse
    suspend fun searchWithTag(tagName: String?, tagId: String): MyStuffResponse
}
