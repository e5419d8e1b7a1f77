/*
 * Background for a swipeable checklist row. It draws the delete background in the current dismiss
 * direction only when the task has an item that canTrash() allows; otherwise nothing is drawn.
 */
package checklist

import androidx.compose.runtime.Composable
import app.tasks.ChecklistTask
import app.ui.profile.SwipeDeleteBackground
import androidx.compose.material.DismissState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RowScope.SwipeDismissContent(task: ChecklistTask, dismissState: DismissState) {
    task.item?.let { item ->
        if (item.canTrash())
            SwipeDeleteBackground(dismissState.dismissDirection)
    }
}
