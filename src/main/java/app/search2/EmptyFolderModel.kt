package app.search2

import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * Placeholder folder object for empty search results.
 */
object EmptyFolderModel : Folder2()
