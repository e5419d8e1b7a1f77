/*
 * Closes the picker by firing resetEvent alone; unlike ResetSelectionAction, it leaves the
 * selected assignee and the selection event untouched.
 */
package app.assignee

import com.tallatia.tallatia.app.presentation.features.checklist.assigneesearch.AssigneeSearchViewModel

class ClearSelectedMember(private val viewModel: AssigneeSearchViewModel)
    : Function0<Unit> {
    override fun invoke() {
        viewModel.resetEvent.setValue(null)
    }
}
