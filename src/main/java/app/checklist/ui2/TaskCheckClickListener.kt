package app.checklist.ui2

import android.view.View
import app.tasks.ChecklistTask
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder

/**
 * A click on a task's checkbox toggles it: a checked task goes back to "unchecked", an open one is
 * checked in the default green, through the same path as a color chosen in the color popup.
 */
internal class TaskCheckClickListener(private val viewHolder: ChecklistTaskViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        val task = viewHolder.itemView.tag as? ChecklistTask ?: return
        viewHolder.onColorSelected(if (task.isChecked) UNCHECKED else DEFAULT_CHECK_COLOR)
    }

    companion object {
        const val UNCHECKED = "unchecked"
        const val DEFAULT_CHECK_COLOR = "green"
    }
}
