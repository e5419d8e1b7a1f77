/*
 * RecyclerView row whose binding gets the shared ChecklistViewModel and the row's own Context,
 * wrapped in AppContextHolder, once at creation; it has no bind step.
 */
package app.checklist.ui2

import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import app.databinding.ChecklistBinding2

class ContextAwareViewHolder(binding: ChecklistBinding2, viewModel: ChecklistViewModel) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.viewModel = viewModel
        binding.checklist = AppContextHolder(binding.root.context)
    }
}
