/*
 * Pairs one item with the folder holding it as a single value.
 */
package app.tasks

import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

data class ItemInFolder(
        val folder: Folder2,

        val item: MyStuffItem
)
