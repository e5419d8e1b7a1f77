package checklist

import androidx.compose.runtime.Composable
import app.tasks.ChecklistTask
import a0.q1_2

/**
 * Renders a single task row.
 */
@Composable
fun checklist.TaskItemContent(
    task: ChecklistTask,
    listener: ChecklistActions,
) {
    TaskItem(task, listener)
}
