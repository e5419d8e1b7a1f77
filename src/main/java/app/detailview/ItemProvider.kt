/*
 * Exposes the item an implementer currently holds, or null when none is held.
 */
package app.detailview

import com.tallatia.tallatia.mystuff.data.MyStuffItem

interface ItemProvider {
    val currentItem: MyStuffItem?
}
