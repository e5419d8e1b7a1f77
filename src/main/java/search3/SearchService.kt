package search3

/**
 * Offset and limit are passed as strings, unchanged, to the client.
 */
interface SearchService {
    suspend fun searchPage(
        findWhat: Int,
        filterByTag: String?,
        filterBy: String?,
        offset: String,
        limit: String
    ): Any?
    suspend fun searchWithTag(tagName: String?, tagId: String): Any?
}
