package app.search2

import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * Placeholder folder object for empty search results.
 */
object EmptyFolderModel : Folder2() {
    /**
     * Separator generator for PagingData.insertSeparators: puts this placeholder in as the only row
     * when the loaded list is empty (nothing before and nothing after), and adds nothing otherwise.
     */
    @JvmField
    val separatorGenerator: suspend (Folder2?, Folder2?) -> Folder2? = { before, after ->
        if (before == null && after == null) EmptyFolderModel else null
    }
}
