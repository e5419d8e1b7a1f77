package app.data.tasks

import app.data.tasks.ChecklistDao

/**
 * Local store of checklists and their tasks: gives the repository the checklist DAO of the
 * persistent database.
 */
class ChecklistDbClient(val checklistDao: ChecklistDao)
