package app.search

import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.MyStuffTotals

/**
 * What the search paging sources read from the screen: the query, the server totals per type, and
 * the results already shown above the paged lists, whose sizes are the first page offsets.
 */
interface SearchPagingDataProvider {
    val totals: MyStuffTotals?
    val queryText: String
    val folders: List<Folder2>?
    val items: List<MyStuffItem>?
    val rolls: List<Wrap>?
    val comments: List<Comment>?

    /**
     * True while the server reports more results than are shown for the current query.
     */
    fun hasMore(): Boolean
}
