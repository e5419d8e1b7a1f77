package app.search2

import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Placeholder item object for empty search results.
 */
object EmptyItemModel : MyStuffItem() {

    // A list row like any item: MyStuffItem's equals and hashCode read the token
    init {
        token = ""
    }

    /**
     * Paging separator that puts this model, drawn as the section's header, before the first
     * item of a list with results; no other separator is added.
     */
    val separatorGenerator: suspend (MyStuffItem?, MyStuffItem?) -> MyStuffItem? = { before, after ->
        if (before == null && after != null) EmptyItemModel else null
    }
}
