package app.data.tasks

import dao.ChecklistDao

/**
 * Local store of checklists and their tasks: gives the repository the checklist DAO of the
 * persistent database.
 */
class ChecklistDbClient(val checklistDao: ChecklistDao)
