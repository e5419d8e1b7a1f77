/*
 * Logs the removal, clears the assignee on the selected task object itself, then hands that same
 * task to updateChecklistTask.
 */
package app.checklist.ui2

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel

/**
 * "Remove" in the assignee row: unassigns the selected task.
 */
internal class RemoveAssignmentAction(val viewModel: ChecklistViewModel) : Function0<Unit> {
    override fun invoke() {
        // With no selected task it returns before logging anything.
        val task = viewModel.selectedTaskState.value ?: return
        viewModel.firebaseTracker.logEvent("task_list_remove_assignment")
        task.assignee = null
        viewModel.updateChecklistTask(task)
    }
}
