package app.folderview2

import android.view.View
import app.databinding.FeedItemBinding3
import app.folderview.ui.RollSelectionHandler
import androidx.viewbinding.ViewBinding

/**
 * Long click listener for the item's layout. Passes the item to
 * [RollSelectionHandler.handleSelection] only when the item has a parent folder that is neither
 * the recent nor the favorites folder, and the item is not in the trash of a roll folder.
 */
class WrapItemLongClickListener(
    private val binding: ViewBinding,
    private val longPressPresenter: RollSelectionHandler,
    private val holder: FolderViewHolder
) : View.OnLongClickListener {
    /**
     * Returning false leaves the long press unconsumed, so normal long-press handling still
     * applies.
     */
    override fun onLongClick(view: View?): Boolean {
        var hasLongClickHandled = false
        // This cast throws unless the binding is a FeedItemBinding3. The view holder attaches this
        // listener only for that binding type.
        val tagBinding = binding as FeedItemBinding3
        val cardModel = tagBinding.cardModel
        if (cardModel != null) {
            val parent = cardModel.parentFolder
            // Items in a roll folder's trash, or under recent or favorites, are excluded from
            // selection.
            val allow: Boolean = if (parent != null) {
                (!parent.isRollFolder || !cardModel.item.isInTrash)
                        && !parent.isRecentFolder
                        && !parent.isFavoritesFolder
            } else {
                // An item without a parent folder never enters selection.
                false
            }
            if (allow) {
                hasLongClickHandled =
                    longPressPresenter.handleSelection(cardModel.item, holder.viewModel.displayMode,tagBinding.selectCheck)
            }
        }
        return hasLongClickHandled
    }
}
