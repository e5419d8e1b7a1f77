package app.search2

import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Placeholder item object for empty search results.
 */
object EmptyItemModel : MyStuffItem() {
    /**
     * Separator generator for PagingData.insertSeparators: puts this placeholder in as the only row
     * when the loaded list is empty (nothing before and nothing after), and adds nothing otherwise.
     */
    @JvmField
    val separatorGenerator: suspend (MyStuffItem?, MyStuffItem?) -> MyStuffItem? = { before, after ->
        if (before == null && after == null) EmptyItemModel else null
    }
}
