package app.checklist.ui2

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel

/**
 * "More" in the assignee row: asks the checklist dialog (taskDetailsEvent) to open the assignee
 * search for the selected task, listing every folder member.
 */
internal class SyncAssignmentAction(val viewModel: ChecklistViewModel) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.selectedTaskState.value != null) {
            viewModel.taskDetailsEvent.call()
        }
    }
}
