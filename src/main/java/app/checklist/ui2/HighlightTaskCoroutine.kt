package app.checklist.ui2

import android.view.View
import app.tasks.ChecklistTask
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel

/**
 * The action button of a task row. Mode 1 opens the task's details (assignee and due date) for the
 * row's task and flashes the row's border; any other mode only flashes the border.
 */
internal class HighlightTaskCoroutine(
    private val viewModel: ChecklistViewModel,
    private val mode: Int,
    private val viewHolder: ChecklistTaskViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val task = viewHolder.itemView.tag as? ChecklistTask
        if (mode == MODE_OPEN_DETAILS && task != null && !task.isNew()) {
            viewModel.setSelectedTask(task)
        }
        viewHolder.startHighlightAnimation()
    }

    companion object {
        const val MODE_OPEN_DETAILS = 1
    }
}
