/*
 * RecyclerView row for the checklist title field, tied to the shared ChecklistViewModel. Each edit
 * is copied into viewModel.checklistTitle. A focus change clears the task selection and sends an
 * update when the text differs from displayTitle. The keyboard's done or enter action goes to
 * TitleEditorActionListener, which adds a new task, and bind writes outside text into the field.
 */
package app.checklist.ui2

import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import app.tasks.ImageSpec
import app.ui.util.FocusChangeListener
import app.ui.util.onTextChanged
import app.databinding.ChecklistEditBinding
import androidx.appcompat.widget.AppCompatEditText

class ChecklistTitleViewHolder(
    val binding: ChecklistEditBinding,
    val viewModel: ChecklistViewModel
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.viewModel = viewModel

        binding.fragmentChecklistTitleEditText.onFocusChangeListener = FocusChangeListener { view, _ ->
            if (view != null) {
                viewModel.setSelectedTask(null) // deselect any task
                val text = view as? AppCompatEditText
                // With no checklist loaded the right side is null, so any non-null text counts as
                // changed.
                if (text != null && text.text != null && text.text.toString() != viewModel.checklist?.displayTitle) {
                    viewModel.updateChecklistContent(ImageSpec(null, 0, 0, "", false))
                }
            }
        }

        binding.fragmentChecklistTitleEditText.onTextChanged { viewModel.checklistTitle = it }

        binding.fragmentChecklistTitleEditText.setOnEditorActionListener(TitleEditorActionListener(this))
    }

    /** Shows [text] in the row's field unless it already holds it (keeps the cursor while typing). */
    fun bind(text: String) {
        val editText = binding.fragmentChecklistTitleEditText
        if (editText.text?.toString() != text) {
            editText.setText(text)
        }
    }
}
