package app.search2

import com.tallatia.tallatia.app.data.models.Comment

/**
 * Placeholder comment object for empty search results.
 */
object EmptyPostModel : Comment()
