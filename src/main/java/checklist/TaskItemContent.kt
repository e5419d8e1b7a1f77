/*
 * Row-scoped wrapper that hands the task and listener unchanged to TaskItem.
 */
package checklist

import androidx.compose.runtime.Composable
import app.tasks.ChecklistTask
import androidx.compose.foundation.layout.RowScope

@Composable
fun RowScope.TaskItemContent(
    task: ChecklistTask,
    listener: ChecklistActions,
) {
    TaskItem(task, listener)
}
