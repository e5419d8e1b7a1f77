package app.checklist.taskdetails

/**
 * Single-method callback signalled once task-details work has finished.
 */
interface TaskDetailsCallback {
    fun onComplete()
}

/** The host of the task details dialog, told to refresh its checklist when the dialog closes. */
typealias RefreshChecklistListener = TaskDetailsCallback
