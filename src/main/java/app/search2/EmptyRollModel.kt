package app.search2

import com.tallatia.tallatia.app.data.models.Wrap

/**
 * Placeholder roll object for empty search results.
 */
object EmptyRollModel : Wrap() {
    /**
     * Separator generator for PagingData.insertSeparators: puts this placeholder in as the only row
     * when the loaded list is empty (nothing before and nothing after), and adds nothing otherwise.
     */
    @JvmField
    val separatorGenerator: suspend (Wrap?, Wrap?) -> Wrap? = { before, after ->
        if (before == null && after == null) EmptyRollModel else null
    }
}
