package app.checklist.ui2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChecklistItemBinding2
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * The checklist's image row (checklist_image): shows the checklist item's image card; taps go to
 * the view model through the binding.
 */
class ChecklistItemViewHolder(
    val binding: ChecklistItemBinding2,
    val viewModel: ChecklistViewModel
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.setViewModel(viewModel)
    }

    /** Binds the checklist item's image as shown in [folder]. */
    fun bind(item: MyStuffItem, folder: Folder2?) {
        binding.setNote(MyStuffItemAdapter(itemView.context, item, folder))
        binding.executePendingBindings()
    }
}
