/*
 * Callbacks for dismissing or selecting a task; both accept a null task.
 */
package checklist

import app.tasks.ChecklistTask

interface TaskActions {
    fun onTaskDismissed(task: ChecklistTask?)
    fun onTaskSelected(task: ChecklistTask?)
}
