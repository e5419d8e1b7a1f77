package attachment

import com.tallatia.tallatia.mystuff.data.MyStuffItem

/** Told when items were attached to a folder from a screen it hosts. */
interface AttachListener {
    fun onItemAttachedToFolder(totalItemsAttached: Int, attachedItem: MyStuffItem)
}
