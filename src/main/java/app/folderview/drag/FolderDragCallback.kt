/*
 * Handles drag-to-reorder on top of the swipe handling inherited from SwipeActionCallback, acting
 * only on holders that implement ItemTouchViewHolder. A drag start makes onSelectedChanged select
 * the holder, call onClear on listener2 and set dragInProgress. onMove then passes each from/to
 * adapter position pair to the holder. clearView clears the holder, calls onRefresh and resets the
 * flag. listener2 must be assigned before any drag begins, because both ends of a drag dereference
 * it with !!.
 */
package app.folderview.drag

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.swipeactions.SwipeActionCallback
import app.swipeactions.SwipeStateListener
import checklist.ChecklistEvents

/**
 * The context must be non-null, since the !! throws before the superclass is constructed.
 */
class FolderDragCallback(context: Context?, listener: SwipeStateListener?) : SwipeActionCallback(context!!, listener) {
    var listener2: ChecklistEvents? = null
    /**
     * Set true only when a drag starts here, so clearView skips the clear and refresh after a
     * swipe or any other non-drag interaction.
     */
    var dragInProgress: Boolean = false
    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // A drop is allowed only when both holders take part in reordering.
        return current is ItemTouchViewHolder && target is ItemTouchViewHolder
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is ItemTouchViewHolder && dragInProgress) {
            val itemViewHolder = viewHolder
            itemViewHolder.onItemClear()
            listener2!!.onRefresh()
            dragInProgress = false
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (viewHolder is ItemTouchViewHolder) {
            val itemViewHolder = viewHolder as ItemTouchViewHolder
            // Example: dragging the item at position 2 over position 4 passes (2, 4); returning
            // true tells ItemTouchHelper the move was applied.
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition
            itemViewHolder.onItemMove(from, to)
            return true
        }
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (viewHolder is ItemTouchViewHolder && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            val itemViewHolder = viewHolder
            itemViewHolder.onItemSelect()
            listener2!!.onClear()
            dragInProgress = true
        }
    }
}
