/*
 * Callbacks raised by RollSelectionHandler: a click that carries no item, and a long press that
 * carries the item.
 */
package app.folderview.ui

import com.tallatia.tallatia.mystuff.data.MyStuffItem

interface RollItemListener {
    fun onItemClicked()

    fun onItemLongPressed(item: MyStuffItem)
}
