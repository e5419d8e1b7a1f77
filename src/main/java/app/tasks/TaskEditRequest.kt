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
    // The names the checklist view model reads the request by.
    val task: ChecklistTask get() = oldChecklistTask
    val title: String get() = taskName
    val color: String get() = colorCode
    val listener: TaskActions? get() = colorTheme
}
