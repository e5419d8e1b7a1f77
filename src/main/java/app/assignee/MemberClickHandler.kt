/*
 * Tap handler for the selected-assignee header row: it ignores the member and fires only
 * resetEvent, so the fragment dismisses without reporting anything.
 */
package app.assignee

import com.tallatia.tallatia.app.presentation.features.checklist.assigneesearch.AssigneeSearchViewModel
import com.tallatia.tallatia.mystuff.data.Member

class MemberClickHandler(private val viewModel: AssigneeSearchViewModel)
    : Function1<Member,Unit> {
    override fun invoke(member: Member) {
        viewModel.resetEvent.setValue(null)
    }
}
