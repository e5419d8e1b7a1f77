/*
 * Binds a task item to a swipe-to-dismiss row: tapping selects it through
 * ChecklistTaskClickAction, and dismissing trashes it through TrashItemAction.
 */
package app.taskcenter

import androidx.compose.runtime.Composable
import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem

@Composable
fun TaskItemContent(item:MyStuffItem, viewModel:TaskCenterViewModel
){
    SwipeToDismissItem(item, ChecklistTaskClickAction(viewModel,item), TrashItemAction(viewModel))
}
