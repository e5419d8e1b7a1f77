/*
 * Pairs a MyStuffItem with its offline flag; toString labels that flag isItemOffline.
 */
package com.tallatia.tallatia.app.data.models

import com.tallatia.tallatia.mystuff.data.MyStuffItem

data class ItemOfflineStatusWrapper(
    val item: MyStuffItem,
    val itemOffline: Boolean
) {
    override fun toString(): String {
        return "ItemOfflineStatusWrapper(item=$item, isItemOffline=$itemOffline)"
    }
}
