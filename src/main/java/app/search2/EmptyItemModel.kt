package app.search2

import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Placeholder item object for empty search results.
 */
object EmptyItemModel : MyStuffItem()
