/*
 * Callbacks for a reorderable holder: select when a drag starts, move at each step, clear when it
 * ends.
 */
package app.folderview.drag

interface ItemTouchViewHolder {
    fun onItemMove(fromPosition: Int, toPosition: Int)
    fun onItemClear()
    fun onItemSelect()
}
