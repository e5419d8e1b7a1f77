package app.checklist.taskdetails

/**
 * Single-method callback signalled once task-details work has finished.
 */
interface TaskDetailsCallback {
    fun onComplete()
}
