package app.search2

import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * Placeholder folder object for empty search results.
 */
object EmptyFolderModel : Folder2() {

    /**
     * Paging separator that puts this model, drawn as the section's header, before the first
     * folder of a list with results; no other separator is added.
     */
    val separatorGenerator: suspend (Folder2?, Folder2?) -> Folder2? = { before, after ->
        if (before == null && after != null) EmptyFolderModel else null
    }
}
