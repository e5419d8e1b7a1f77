/*
 * Tells RecyclerView's DiffUtil how a folder view list changed, comparing rows that may be items,
 * folders, item lists or FolderListItemType markers. DiffUtil first asks areItemsTheSame whether
 * two rows are the same entry, by token, identifier, hash code or identical marker. It then asks
 * areContentsTheSame only for matched pairs, to decide whether that row must be redrawn. Rows of
 * different kinds never match in either method. Both lists are kept by reference, so they must not
 * change while the diff runs.
 */
package app.folderview

import androidx.recyclerview.widget.DiffUtil
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ItemList
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import folderview.FolderListItemType
import logging.Logger2

/**
 * The old list arrives as an ArrayList and the new one as any List; both are only read.
 */
class ItemDiffCallback(
    oldDataSet: ArrayList<Any>,
    newDataSet: List<Any>
) : DiffUtil.Callback() {
    val oldList: List<Any> = oldDataSet
    val newList: List<Any> = newDataSet

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Picks a rule by row kind: items use contentEquals, folders use isSameContentAs, item lists
     * compare their folders, and markers compare identity. A pair of different kinds falls through
     * to the final false.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldList[oldItemPosition] is MyStuffItem && newList[newItemPosition] is MyStuffItem) {
            val oldItem = oldList[oldItemPosition] as MyStuffItem
            val newItem = newList[newItemPosition] as MyStuffItem
            return oldItem.contentEquals(newItem)
        } else if (oldList[oldItemPosition] is Folder2 && newList[newItemPosition] is Folder2) {
            val oldFolder = oldList[oldItemPosition] as Folder2
            val newFolder = newList[newItemPosition] as Folder2
            return oldFolder.isSameContentAs(newFolder)
        } else if (oldList[oldItemPosition] is ItemList && newList[newItemPosition] is ItemList) {
            val oldObj = oldList[oldItemPosition] as ItemList
            val newObj = newList[newItemPosition] as ItemList
            // An item list whose == check fails is never compared folder by folder; after the log
            // call it falls through to false.
            if (oldObj == newObj) {
                // Equal lists still differ in content when any folder at the same index does
                for (i in 0 until oldObj.items.size) {
                    val oldItem = oldObj.items[i]
                    val newItem = newObj.items[i]
                    if (!oldItem.isSameContentAs(newItem)) {
                        return false
                    }
                }
                // Reached when every folder pair matches, including when the list has no items.
                return true
            } else {
                Logger2.e("FolderRow - Contents are not the same. List equality failed.")
            }
        } else if (oldList[oldItemPosition] is FolderListItemType && newList[newItemPosition] is FolderListItemType) {
            // Only the eight markers listed here count as unchanged, and only when both rows are
            // the same one. For example, DIVIDER against DIVIDER gives true, DIVIDER against
            // FOLDER_HEADER gives false, and a marker not in this list gives false even against
            // itself.
            if (oldList[oldItemPosition] === FolderListItemType.INITIAL_FOLDER_MARGIN && newList[newItemPosition] === FolderListItemType.INITIAL_FOLDER_MARGIN) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.ITEMS_BOTTOM_MARGIN && newList[newItemPosition] === FolderListItemType.ITEMS_BOTTOM_MARGIN) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.FOLDER_HEADER && newList[newItemPosition] === FolderListItemType.FOLDER_HEADER) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.ITEM_HEADER && newList[newItemPosition] === FolderListItemType.ITEM_HEADER) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.SORT_DIVIDER_LINE && newList[newItemPosition] === FolderListItemType.SORT_DIVIDER_LINE) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.DIVIDER && newList[newItemPosition] === FolderListItemType.DIVIDER) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.HALF_EMPTY_VIEW && newList[newItemPosition] === FolderListItemType.HALF_EMPTY_VIEW) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.SPECIAL_FOLDER_TITLE && newList[newItemPosition] === FolderListItemType.SPECIAL_FOLDER_TITLE) {
                return true
            }
        }
        return false
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldList[oldItemPosition] is MyStuffItem && newList[newItemPosition] is MyStuffItem) {
            val oldItem = oldList[oldItemPosition] as MyStuffItem
            val newItem = newList[newItemPosition] as MyStuffItem
            // Items are the same entry when their tokens match, even if other fields changed;
            // areContentsTheSame then decides whether to redraw.
            return oldItem.token == newItem.token
        } else if (oldList[oldItemPosition] is Folder2 && newList[newItemPosition] is Folder2) {
            val oldItem = oldList[oldItemPosition] as Folder2
            val newItem = newList[newItemPosition] as Folder2
            // Folders are matched by identifier in the same way.
            return oldItem.identifier == newItem.identifier
        } else if (oldList[oldItemPosition] is ItemList && newList[newItemPosition] is ItemList) {
            val oldObj = oldList[oldItemPosition] as ItemList
            val newObj = newList[newItemPosition] as ItemList
            // Item lists are matched by hash code, so two lists with equal hash codes count as the
            // same entry and go on to the content check.
            return oldObj.hashCode() == newObj.hashCode()
        } else if (oldList[oldItemPosition] is FolderListItemType && newList[newItemPosition] is FolderListItemType) {
            // Markers use the same eight-way identity check as in areContentsTheSame, so a marker
            // row is the same entry only when both rows are the same listed constant.
            if (oldList[oldItemPosition] === FolderListItemType.INITIAL_FOLDER_MARGIN && newList[newItemPosition] === FolderListItemType.INITIAL_FOLDER_MARGIN) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.ITEMS_BOTTOM_MARGIN && newList[newItemPosition] === FolderListItemType.ITEMS_BOTTOM_MARGIN) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.FOLDER_HEADER && newList[newItemPosition] === FolderListItemType.FOLDER_HEADER) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.ITEM_HEADER && newList[newItemPosition] === FolderListItemType.ITEM_HEADER) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.SORT_DIVIDER_LINE && newList[newItemPosition] === FolderListItemType.SORT_DIVIDER_LINE) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.DIVIDER && newList[newItemPosition] === FolderListItemType.DIVIDER) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.HALF_EMPTY_VIEW && newList[newItemPosition] === FolderListItemType.HALF_EMPTY_VIEW) {
                return true
            } else if (oldList[oldItemPosition] === FolderListItemType.SPECIAL_FOLDER_TITLE && newList[newItemPosition] === FolderListItemType.SPECIAL_FOLDER_TITLE) {
                return true
            }
        }
        // Reached for mixed kinds, unlisted markers and rows of any other class.
        return false
    }
}
