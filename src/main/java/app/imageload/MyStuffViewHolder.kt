/*
 * Binds one search result row. It picks a CardItem adapter from the entity's runtime type and sets
 * it as the binding's item, then sets the view model and evaluates the bindings at once. The
 * caller's compact and expandable flags reach only some adapters.
 */
package app.imageload

import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.databinding.SearchItemBinding

class MyStuffViewHolder(val binding: SearchItemBinding) : RecyclerView.ViewHolder(
        binding.getRoot()) {
    /**
     * An entity that is not a Folder2, Wrap or MyStuffItem sets no item, so the binding keeps
     * whatever item the recycled row held before.
     */
    fun bindItem(viewModel: SearchViewModel, entity: Any?, specialFoldersInfo: SpecialFoldersInfo, enableViewCompact: Boolean, enableExpandableViewForCommons: Boolean) {
        // Folders receive both flags, wraps receive neither, and items receive only the compact
        // flag.
        if (entity is Folder2) {
            binding.setItem(FolderCommentItem(itemView.getContext(),
                    entity as Folder2, specialFoldersInfo, enableViewCompact, enableExpandableViewForCommons))
        } else if (entity is Wrap) {
            binding.setItem(RollCommentItem(itemView.getContext(),
                    entity as Wrap))
        } else if (entity is MyStuffItem) {
            binding.setItem(ItemCommentItem(itemView.getContext(),
                    entity as MyStuffItem, enableViewCompact))
        }
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
    }
}
