/*
 * Receives a batch of loaded items as an ArrayList of any element type.
 */
package app.list.callbacks

interface ListCallback {
    fun onItemsLoaded(items: ArrayList<*>)
}
