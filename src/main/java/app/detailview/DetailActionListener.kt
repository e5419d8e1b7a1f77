package app.detailview

import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Listener that tracks item changes
 */
interface DetailActionListener {

    /**
     * Called when the shown item was updated.
     * @param item the new information for the item
     */
    fun onItemUpdated(item: MyStuffItem?)

    /**
     * Called when the shown item was removed.
     * @param item the removed item
     */
    fun onItemRemoved(item: MyStuffItem?)

    /**
     * Called when the suggestions tab is requested for a folder.
     */
    fun onSuggestionsTabOpened(folder: Folder2?)
}
