/*
 * Clears the selection, reports null to the listener and closes the dialog: the Remove row's two
 * steps followed by a reset.
 */
package app.assignee

import com.tallatia.tallatia.app.presentation.features.checklist.assigneesearch.AssigneeSearchViewModel

class ResetSelectionAction(private val viewModel: AssigneeSearchViewModel)
    :Function0<Unit> {
    override fun invoke() {
        viewModel.selectedAssigneeState.value = null
        viewModel.assigneeSelectedEvent.setValue(null)
        viewModel.resetEvent.setValue(null)
    }
}
