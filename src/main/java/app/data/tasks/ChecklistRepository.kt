/*
 * Wraps a ChecklistDao and holds no other state or behavior.
 */
package app.data.tasks

class ChecklistRepository(val checklistDao: ChecklistDao)
