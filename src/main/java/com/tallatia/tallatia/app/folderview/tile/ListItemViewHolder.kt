package com.tallatia.tallatia.app.folderview.tile

import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemTouchListener
import app.cards.ItemActionListener
import app.databinding.FolderItemBinding4

/**
 * A list row of items (list_view_item_data_binding): the row's actions go to [actions], and a
 * long press hands the row's item to [touchListener] (to start dragging or selecting it).
 * [spanCount] is the number of columns of the list the row sits in.
 */
class ListItemViewHolder(
    @JvmField val binding: FolderItemBinding4,
    @JvmField val touchListener: ItemTouchListener,
    actions: ItemActionListener,
    @JvmField val spanCount: Int
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.setItemModel(actions)
        itemView.setOnLongClickListener { view ->
            val item = binding.itemState?.item ?: return@setOnLongClickListener false
            touchListener.onItemTouched(view, item)
        }
    }
}
