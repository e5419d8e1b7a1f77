/*
 * Builds the Android text field that Compose hosts for a task. Its text is seeded from
 * TaskDisplayState's linkifiedNote, and the field is enabled only when the view model is editable.
 * Each edit writes the whole text back to the view model's task name and calls onTaskChanged.
 */
package app.checklist.taskdetails

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.ViewGroup
import app.tasks.ChecklistTask
import app.checklist.ui2.TaskDisplayState
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskEditText

class TaskEditTextFactory(
    private val task: ChecklistTask,
    private val viewModel: TaskDetailsViewModel
) : Function1<Context, ChecklistTaskEditText> {
    override fun invoke(context: Context): ChecklistTaskEditText {
        return ChecklistTaskEditText(context, null, 0).apply {
            background = null
            includeFontPadding = false
            // Caps input at 256 characters, so longer pastes are cut to fit.
            filters = arrayOf(InputFilter.LengthFilter(256))
            // Keeps the field at least min_touch_target_44 tall, even when it is empty.
            minHeight = resources.getDimensionPixelOffset(R.dimen.min_touch_target_44)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text = TaskDisplayState(
                this.context,
                task,
                viewModel.folder?.isInTrash == true,
                viewModel.editable.value,
                true
            ).linkifiedNote
            // editable.value is read only once, when the view is built, so later changes to it do
            // not toggle this view.
            isEnabled = viewModel.editable.value
            this.editableText
            setLinkSelectionCallback(viewModel)
            // The listener is attached after the text is seeded, so the initial text does not
            // trigger onTaskChanged.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                }

                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                    // A null sequence is skipped. Clearing the field stores an empty name.
                    sequence?.let {
                        viewModel.task?.name = it.toString()
                        viewModel.onTaskChanged()
                    }
                }
            })
        }
    }
}
