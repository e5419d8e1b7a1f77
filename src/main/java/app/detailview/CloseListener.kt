package app.detailview

import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Receives close notifications delivered through DetailViewReceiver.
 */
interface CloseListener {

    /**
     * Called when the detail screen is closed.
     * @param item The current item before the screen is closed.
     */
    fun onItemClosed(item: MyStuffItem?)
}
