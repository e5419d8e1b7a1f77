/*
 * Renders paged ChecklistTask results as a vertical list of swipe-to-dismiss task items, each
 * followed by a 6dp gap. While viewModel.isSearching is true, the list emits no rows.
 */
package app.ui.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.tallatia.tallatia.app.presentation.features.checklist.search.SearchTasksViewModel
import app.tasks.ChecklistTask
import taskitems.TaskItemWithSwipeToDismiss

@Composable
fun TaskList(
    viewModel: SearchTasksViewModel,
    pagingItems: LazyPagingItems<ChecklistTask>
) {
    LazyColumn(
        modifier = Modifier
    ) {
        if (!viewModel.isSearching.value) { // Show when NOT searching
            // Reading pagingItems by index lets Paging load further pages as rows come into view.
            // Null entries are placeholders that have not loaded yet, and they render nothing, not
            // even the spacer.
            items(pagingItems.itemCount) { index ->

                val item = pagingItems[index]
                item?.let {
                    TaskItemWithSwipeToDismiss(it, viewModel)
                    Spacer(Modifier.height(6.dp))
                }
            }
        }
    }
}
