/*
 * RecyclerView row for the checklist description field, tied to the shared ChecklistViewModel.
 * Each edit is copied into viewModel.checklistDescription. On any focus change the field's text is
 * compared with the saved description, and an update is sent only when they differ. bind writes
 * outside text into the field.
 */
package app.checklist.ui2

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import app.tasks.ImageSpec
import app.ui.util.FocusChangeListener
import app.ui.util.onTextChanged
import app.databinding.ChecklistBinding3

class ChecklistDescriptionViewHolder(
    val binding: ChecklistBinding3,
    val viewModel: ChecklistViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    init {
        binding.viewModel = viewModel

        binding.fragmentChecklistDescriptionEditText.onFocusChangeListener = FocusChangeListener { view, _ ->
            val text = view as? AppCompatEditText
            // With no checklist loaded the right side is null, so any non-null text counts as
            // changed and triggers an update.
            if (text != null && text.text != null && text.text.toString() != viewModel.checklist?.descriptionOrEmpty) {
                viewModel.updateChecklistContent(ImageSpec(null, 0, 0, "", false))
            }
        }

        binding.fragmentChecklistDescriptionEditText.onTextChanged { viewModel.checklistDescription = it }
    }

    /** Shows [text] in the row's field unless it already holds it (keeps the cursor while typing). */
    fun bind(text: String) {
        val editText = binding.fragmentChecklistDescriptionEditText
        if (editText.text?.toString() != text) {
            editText.setText(text)
        }
    }
}
