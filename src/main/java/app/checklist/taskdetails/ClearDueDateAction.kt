/*
 * Logs a removal event, clears both dueDateText and the task's dueAt to empty strings, and then
 * calls onTaskChanged.
 */
package app.checklist.taskdetails

import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel

internal class ClearDueDateAction(private val viewModel: TaskDetailsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.firebaseTracker.logEvent("task_list_remove_due_date")
        viewModel.dueDateText.value = ""
        viewModel.task?.dueAt = ""
        viewModel.onTaskChanged()
    }
}
