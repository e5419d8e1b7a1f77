/*
 * List-layout view holder that reuses FolderViewHolder and implements CheckableItem, so callers
 * can set its selection checkbox.
 */
package app.folderview.ui

import app.cards.ItemTouchListener
import app.folderview.FolderFragment
import app.folderview2.FolderViewHolder
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import app.databinding.FeedItemBinding3
import app.databinding.FolderItemBinding6

class ListRollViewHolder(
    binding: FolderItemBinding6,
    viewModel: BaseFolderViewModel,
    item_listener: ItemTouchListener?,
    selection_listener: FolderFragment?,
    val uiStyle: UiStyle,
) : FolderViewHolder(
    binding,
    viewModel,
    item_listener,
    selection_listener,
), CheckableItem {

    /**
     * The checkbox field differs between the two binding types; for any other binding type,
     * nothing happens.
     */
    override fun setChecked(checked: Boolean) {
        when (val current = binding) {
            is FeedItemBinding3 -> current.selectCheck.isChecked = checked
            is FolderItemBinding6 -> current.checkBox.isChecked = checked
        }
    }
}
