/*
 * Holds one Folder2 instance in a read-only property and nothing else.
 */
package app.folder2

import com.tallatia.tallatia.mystuff.data.Folder2

class FolderHolder(
    val folder: Folder2
)
