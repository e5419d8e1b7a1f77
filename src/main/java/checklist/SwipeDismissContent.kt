package checklist

import androidx.compose.runtime.Composable
import app.tasks.ChecklistTask
import components.SwipeDeleteBackground
import j0.q0_2
import a0.q1_2

@Composable
fun checklist.SwipeDismissContent(task: ChecklistTask, dismissState: q0_2) {
    // Draws the delete background only for tasks whose item exists and can be trashed.
    task.item?.let { item ->
        if (item.canTrash())
            SwipeDeleteBackground(dismissState.h())
    }
}
