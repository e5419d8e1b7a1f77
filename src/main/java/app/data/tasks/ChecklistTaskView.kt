package app.data.tasks

/**
 * Read-only view of a checklist task as shown in the UI.
 */
interface ChecklistTaskView {
    /**
     * Every property is nullable, so callers must handle missing values.
     */
    val token: String?

    val name: String?

    fun toggle()

    val itemToken: String?

    val isChecked: Boolean?

    val isGroupFolder: Boolean?

    val dueAt: String?

    val createdAt: String?
}
