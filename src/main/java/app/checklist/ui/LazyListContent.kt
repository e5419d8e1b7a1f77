/*
 * Builds the LazyColumn body. While the view model's loadingState is false, it adds one item per
 * paged task and renders each with ListItemContent by index. While loading, it adds no items at
 * all.
 */
package app.checklist.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import app.tasks.ChecklistTask
import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.BaseQuickLinkViewModel

class LazyListContent(
    private val items: LazyPagingItems<ChecklistTask>,
    private val viewModel: BaseQuickLinkViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (viewModel.loadingState.value.not()) {
            scope.items(items.itemCount) {
                ListItemContent(
                    items = items,
                    viewModel = viewModel,
                    index = it
                )
            }
        }
    }
}
