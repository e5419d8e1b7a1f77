package app.checklist.ui2

import checklist.toTaskUser
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.mystuff.data.Member

/**
 * An avatar in the assignee row: assigns that member to the selected task.
 */
internal class AddAssignmentAction(val viewModel: ChecklistViewModel, val member: Member) : Function0<Unit> {
    override fun invoke() {
        val task = viewModel.selectedTaskState.value ?: return
        viewModel.firebaseTracker.logEvent("task_list_add_assignment")
        task.assignee = toTaskUser(member)
        viewModel.updateChecklistTask(task)
    }
}
