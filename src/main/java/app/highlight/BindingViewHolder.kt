package app.highlight

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cards.ItemActionListener
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import folderview.SelectableItem

/**
 * Base of the tile holders built on a view binding (folder tiles, GalleNex tiles). It keeps the
 * binding and the tile actions (the screen's [ItemActionListener]); [bindActions] makes a tap on
 * the tile open the item the holder shows.
 */
open class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /** The screen's actions on a tile; set before [bindActions]. */
    var tileCardActions: ItemActionListener? = null

    /** The item the tile shows, for holders that expose it (see [SelectableItem]). */
    open fun boundItem(): MyStuffItem? = (this as? SelectableItem)?.item as? MyStuffItem

    /** A tap on the tile opens its item through the tile actions. */
    open fun bindActions() {
        itemView.setOnClickListener {
            val item = boundItem() ?: return@setOnClickListener
            tileCardActions?.onItemOpened(item)
        }
    }
}
