package app.search2

import com.tallatia.tallatia.app.data.models.Comment

/**
 * Placeholder comment object for empty search results.
 */
object EmptyPostModel : Comment() {

    /**
     * Paging separator that puts this model, drawn as the section's header, before the first
     * comment of a list with results; no other separator is added.
     */
    val separatorGenerator: suspend (Comment?, Comment?) -> Comment? = { before, after ->
        if (before == null && after != null) EmptyPostModel else null
    }
}
