package app.checklist.taskdetails

import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel

/**
 * Asks the dialog to open the assignee search for the task.
 */
internal class PickAssigneeAction(private val viewModel: TaskDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.assigneeEvent.call()
    }
}
