/*
 * Callbacks a checklist raises when tasks are toggled or deleted and items are added, selected or
 * removed.
 */
package checklist

import app.tasks.ChecklistTask

interface ChecklistActions {
    fun onTaskToggled(task: ChecklistTask)
    fun onItemSelected(task: ChecklistTask, item: String)
    fun onItemRemoved(item: String)
    fun onTaskDeleted(task: ChecklistTask)
    fun onItemAdded(item: String)
}
