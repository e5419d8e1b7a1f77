/*
 * Renders one paged task row. items[index] returns null for a placeholder that has not loaded yet,
 * and then nothing is drawn. Otherwise it draws a swipe-to-dismiss task item followed by a 6 dp
 * spacer.
 */
package app.checklist.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.tasks.ChecklistTask
import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.BaseQuickLinkViewModel
import taskitems.TaskItemWithSwipeToDismiss

@Composable
fun LazyItemScope.ListItemContent(
    items: LazyPagingItems<ChecklistTask>,
    viewModel: BaseQuickLinkViewModel,
    index: Int
) {
    items[index]?.let { item ->
        TaskItemWithSwipeToDismiss(
            task = item,
            viewModel = viewModel
        )
        Spacer(modifier = Modifier.height(6.dp))
    }
}
