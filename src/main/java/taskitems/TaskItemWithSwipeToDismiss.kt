package taskitems

import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.tasks.ChecklistTask
import checklist.ChecklistActions
import app.ui.profile.SwipeDeleteBackground
import checklist.TaskItem

/**
 * A task row that can be swiped from end to start to delete the task (listener.onTaskToggled, the
 * lists' delete callback), only when its item allows trashing; the row stays until the list
 * reloads.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TaskItemWithSwipeToDismiss(task: ChecklistTask, viewModel: ChecklistActions) {
    val canDelete = task.item?.canTrash() == true
    val dismissState = rememberDismissState(confirmStateChange = { value ->
        if (value == DismissValue.DismissedToStart && canDelete) viewModel.onTaskToggled(task)
        false
    })
    SwipeToDismiss(
        state = dismissState,
        directions = if (canDelete) setOf(DismissDirection.EndToStart) else emptySet(),
        dismissThresholds = { FixedThreshold(27.dp) },
        background = { if (canDelete) SwipeDeleteBackground(dismissState.dismissDirection) },
        dismissContent = { TaskItem(task, viewModel) }
    )
}
