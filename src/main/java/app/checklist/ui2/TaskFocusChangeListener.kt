package app.checklist.ui2

import android.view.View
import android.widget.TextView
import app.tasks.ChecklistTask
import app.tasks.TaskEditRequest
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel

/**
 * A task row's text gains focus: the row is in edit mode and its task is the selected one.
 * It loses focus: an edited existing task is saved, a typed new task is created.
 */
internal class TaskFocusChangeListener(
    private val viewHolder: ChecklistTaskViewHolder,
    private val viewModel: ChecklistViewModel,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        viewHolder.isEditing = hasFocus
        viewHolder.binding.setFocused(hasFocus)
        val text = (view as TextView).text.toString()
        viewHolder.updateCharCounter(text)
        val task = viewHolder.itemView.tag as? ChecklistTask ?: return
        if (hasFocus) {
            viewModel.setSelectedTask(task)
            return
        }
        if (!viewModel.isEditAllowed() || text.isBlank()) {
            return
        }
        val request = TaskEditRequest(text, task, task.checkMark.orEmpty(), null)
        if (task.isNew()) {
            viewModel.createTask(request)
        } else if (text != task.name) {
            viewModel.updateChecklistTask(request, false)
        }
    }
}
