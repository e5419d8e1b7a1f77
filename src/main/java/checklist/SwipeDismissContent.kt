package checklist

import androidx.compose.runtime.Composable
import app.tasks.ChecklistTask
import components.SwipeDeleteBackground
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.RowScope

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun checklist.SwipeDismissContent(task: ChecklistTask, dismissState: DismissState) {
    // Draws the delete background only for tasks whose item exists and can be trashed.
    task.item?.let { item ->
        if (item.canTrash())
            SwipeDeleteBackground(dismissState.dismissDirection)
    }
}
