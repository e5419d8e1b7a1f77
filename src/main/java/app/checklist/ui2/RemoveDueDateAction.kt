package app.checklist.ui2

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel

/**
 * "Remove" in the due-date row: clears the selected task's due date (an empty string means none).
 */
internal class RemoveDueDateAction(val viewModel: ChecklistViewModel) : Function0<Unit> {
    override fun invoke() {
        val task = viewModel.selectedTaskState.value ?: return
        viewModel.firebaseTracker.logEvent("task_list_remove_due_date")
        task.dueAt = ""
        viewModel.updateChecklistTask(task)
    }
}
