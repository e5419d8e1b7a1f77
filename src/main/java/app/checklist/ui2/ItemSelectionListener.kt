package app.checklist.ui2

import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Callback for when an item is selected in some way.
 */
fun interface ItemSelectionListener {

    /**
     * Single method, so a Kotlin lambda can be passed as the listener.
     */
    fun onItemSelected(item: MyStuffItem)
}
