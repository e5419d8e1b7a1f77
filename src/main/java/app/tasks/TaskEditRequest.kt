package app.tasks

import checklist.TaskActions

/**
 * Holds the new task name and colour together with the task being edited.
 */
class TaskEditRequest(
    val taskName: String,
    val oldChecklistTask: ChecklistTask,
    val colorCode: String,
    val colorTheme: TaskActions?

    ) {
}
