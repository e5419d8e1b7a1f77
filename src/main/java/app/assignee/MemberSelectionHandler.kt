/*
 * Records a tapped search result as the selection, reports it through assigneeSelectedEvent and
 * then fires resetEvent so that the fragment dismisses.
 */
package app.assignee

import com.tallatia.tallatia.app.presentation.features.checklist.assigneesearch.AssigneeSearchViewModel
import com.tallatia.tallatia.mystuff.data.Member

class MemberSelectionHandler(private val viewModel: AssigneeSearchViewModel)
    : Function1<Member,Unit> {
    override fun invoke(member: Member) {
        viewModel.selectedAssigneeState.value = member
        viewModel.assigneeSelectedEvent.setValue(member)
        // Runs last, so the member is posted to the listener before the dismissal is requested.
        viewModel.resetEvent.setValue(null)
    }
}
