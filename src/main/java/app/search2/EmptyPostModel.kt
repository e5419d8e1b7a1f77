package app.search2

import com.tallatia.tallatia.app.data.models.Comment

/**
 * Placeholder comment object for empty search results.
 */
object EmptyPostModel : Comment() {
    /**
     * Separator generator for PagingData.insertSeparators: puts this placeholder in as the only row
     * when the loaded list is empty (nothing before and nothing after), and adds nothing otherwise.
     */
    @JvmField
    val separatorGenerator: suspend (Comment?, Comment?) -> Comment? = { before, after ->
        if (before == null && after == null) EmptyPostModel else null
    }
}
