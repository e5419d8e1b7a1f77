/*
 * Sets the selected task's due date to today, logs the event and saves the task; nothing happens
 * when no task is selected.
 */
package app.checklist.ui2

import app.tasks.ChecklistTask
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import org.joda.time.DateTime

internal class AddDueDateAction(val viewModel: ChecklistViewModel) : Function0<Unit> {
    override fun invoke() {
        val t = viewModel.selectedTaskState.value as ChecklistTask?
        if (t != null) {
            viewModel.firebaseTracker.logEvent("task_list_add_due_date")
            // dueAt holds epoch milliseconds of local midnight as a decimal string.
            t.dueAt = DateTime().withTimeAtStartOfDay().millis.toString()
            viewModel.updateChecklistTask(t)
        }
    }

}
