package com.tallatia.tallatia.app.data.models

import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Orders items by their sortOrder, lowest first (the order FolderItemsRepository shuffles into
 * the items before sorting them).
 */
class SortOrderComparator : Comparator<MyStuffItem> {
    override fun compare(first: MyStuffItem, second: MyStuffItem): Int {
        return first.sortOrder.compareTo(second.sortOrder)
    }
}
