/*
 * Stores every query but starts searching only for non-empty text, so clearing the field updates
 * queryFlow without calling startSearchObserving.
 */
package app.assignee

import com.tallatia.tallatia.app.presentation.features.checklist.assigneesearch.AssigneeSearchViewModel

class SearchQueryListener(private val viewModel: AssigneeSearchViewModel)
    :Function1<String,Unit> {
    override fun invoke(query: String) {
        viewModel.queryFlow.value = query
        if(query.isNotEmpty()) {
            viewModel.startSearchObserving()
        }
    }
}
