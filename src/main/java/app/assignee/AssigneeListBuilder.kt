/*
 * Fills a lazy list from AssigneeSearchViewModel: an optional header for the selected assignee,
 * then one row per search result. Because it is a (LazyListScope) -> Unit, an instance can go
 * wherever a lazy-list content lambda is expected, and each call rereads the view model's current
 * state.
 */
package app.assignee

import androidx.compose.foundation.lazy.LazyListScope
import com.tallatia.tallatia.app.presentation.features.checklist.assigneesearch.AssigneeSearchViewModel
import app.ui.profile.SizedColorBox

class AssigneeListBuilder(private val viewModel: AssigneeSearchViewModel) :
    (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // With no selected assignee there is no header. With one, a non-empty avatar URL selects
        // AssigneeSearchHeader, and a null or empty URL falls back to the shared emptyStateLambda.
        viewModel.selectedAssigneeState.value?.let {
            if (!it.avatarUrlOrDefault.isNullOrEmpty()) {
                scope.item {
                    AssigneeSearchHeader(assignee = it, viewModel = viewModel)
                }
            } else {
                scope.item(content = AssigneeComposables.emptyStateLambda)
            }
        }
        // The row count comes from searchResults.size. A null entry returns early, skipping
        // MemberRow and the trailing box; at index 0 the leading box is already drawn. Every row
        // is unselected and gets its own MemberSelectionHandler.
        scope.items(viewModel.searchResults.size) { i ->
            if (i == 0) SizedColorBox()
            MemberRow(
                member = viewModel.searchResults[i] ?: return@items,
                onSelected = MemberSelectionHandler(viewModel), isSelected = false
            )
            SizedColorBox()
        }
    }
}
