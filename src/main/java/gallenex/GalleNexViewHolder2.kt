/*
 * Binds one card view for the list. The constructor recognizes which of three binding classes it
 * was given, wires the view model and touch listener into that binding's own setters, and limits
 * the item image by the given width. A binding of any other class is left unconfigured.
 * getLocationRect reports the window bounds of the folder-name view inside whichever of the three
 * bindings is present.
 */
package gallenex

import android.graphics.Rect
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.cards.ItemTouchListener
import location.LocationRectProvider
import app.util.ViewBounds
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import app.databinding.ItemBindingBase
import app.databinding.ItemDetailsBinding2
import app.databinding.SortSheetBindingBase

class GalleNexViewHolder2(
    val binding: ViewDataBinding,
    val viewModel: GalleNexViewModel,
    width: Int, onClickListener: ItemTouchListener, val uiStyle: UiStyle
) : RecyclerView.ViewHolder(binding.root), LocationRectProvider {

    init {
        val root = itemView
        // Tablets use a fixed maximum image height, phones cap it relative to the item width
        if (binding is SortSheetBindingBase) {
            // Each binding class names its handler setters differently. The view model and
            // listener go to the sort and filter state here, to cardHandler and detailsHandler or
            // setCardItem and setItemModel in the other branches.
            binding.setSortState(viewModel)
            binding.setFilterState(onClickListener)
            binding.galleNexItemContent.itemImage.setItemWidth(width)
            binding.galleNexItemContent.itemImage.maxWidth = width
            if (root.resources.getBoolean(R.bool.is_tablet_device)) {
                binding.galleNexItemContent.itemImage.maxHeight =
                    root.resources.getDimensionPixelOffset(R.dimen.bubbling_up_image_max_height_on_tablets)
            } else {
                // On phones the cap is 1.77 times the width, truncated; a width of 400 px gives a
                // maximum height of 708 px.
                binding.galleNexItemContent.itemImage.maxHeight = (width * 1.77).toInt()
            }
        } else if (binding is ItemDetailsBinding2) {
            binding.cardHandler = viewModel
            binding.detailsHandler = onClickListener
            binding.galleNexItemContent.itemImage.setItemWidth(width)
            binding.galleNexItemContent.itemImage.maxWidth = width
            if (root.resources.getBoolean(R.bool.is_tablet_device)) {
                binding.galleNexItemContent.itemImage.maxHeight =
                    root.resources.getDimensionPixelOffset(R.dimen.bubbling_up_image_max_height_on_tablets)
            } else {
                binding.galleNexItemContent.itemImage.maxHeight = (width * 1.77).toInt()
            }
        } else if (binding is ItemBindingBase) {
            binding.setCardItem(viewModel)
            binding.setItemModel(onClickListener)
            binding.galleNexItemContent.itemImage.setItemWidth(width)
            binding.galleNexItemContent.itemImage.maxWidth = width
            if (root.resources.getBoolean(R.bool.is_tablet_device)) {
                binding.galleNexItemContent.itemImage.maxHeight =
                    root.resources.getDimensionPixelOffset(R.dimen.bubbling_up_image_max_height_on_tablets)
            } else {
                binding.galleNexItemContent.itemImage.maxHeight = (width * 1.77).toInt()
            }
        }
    }

    override fun getLocationRect(): Rect {
        // A new View that belongs to no layout is used when the binding matches none of the three
        // classes; otherwise it is replaced by the folder-name view.
        var viewRect = View(itemView.context)
        if (binding is ItemBindingBase) {
            viewRect = binding.galleNexItemContent.itemInfo.listItemFolderName
        } else if (binding is ItemDetailsBinding2) {
            viewRect = binding.galleNexItemContent.itemInfo.listItemFolderName
        } else if (binding is SortSheetBindingBase) {
            viewRect = binding.galleNexItemContent.itemInfo.listItemFolderName
        }
        // The bounds are computed fresh on each call rather than cached.
        return ViewBounds.getBoundsInWindow(viewRect)
    }

}
