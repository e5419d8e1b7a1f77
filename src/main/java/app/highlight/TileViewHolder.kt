package app.highlight

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemActionListener
import app.folder.items.BaseItemCard
import com.tallatia.tallatia.R

/**
 * Base of the data-bound item tiles (folder tiles, suggestions, GalleNex). It keeps the binding,
 * the tile's kind as given by its adapter, the card model shown ([presenter], also read as [card])
 * and the screen's tile actions bound with [bindTileActions].
 */
open class TileViewHolder(
    val tileBinding: ViewDataBinding,
    val adapterItemType: Int
) : RecyclerView.ViewHolder(tileBinding.root) {

    /** The card model the tile is bound to (set by the adapter on every bind). */
    var presenter: BaseItemCard? = null

    /** The bound card model; null until the first bind. */
    val card: BaseItemCard?
        get() = presenter

    /** The screen's actions on a tile (open, share, delete...). */
    var tileActions: ItemActionListener? = null
        private set

    /** The "first save" banner of the tile, when its layout has one. */
    val bannerView: View?
        get() = itemView.findViewById(R.id.list_item_new_banner_layout)

    /** Binds the screen's tile actions: a tap on the tile opens the bound card's item. */
    fun bindTileActions(actions: ItemActionListener) {
        tileActions = actions
        itemView.setOnClickListener {
            val item = card?.item ?: return@setOnClickListener
            tileActions?.onItemOpened(item)
        }
    }
}
