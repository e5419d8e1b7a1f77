/*
 * Completes moving task to newPosition. On failure, the error is shown and the whole list is
 * redrawn. Both paths clear flagStates, log an outcome event and reset selectedTask and
 * pendingTaskIndex.
 */
package app.checklist.ui2

import app.errors.ErrorCallback
import api.errors.ErrorResponse
import app.tasks.ChecklistTask
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import java.util.Collections

internal class MoveTaskCallback(
    val viewModel: ChecklistViewModel,
    val task: ChecklistTask,
    val newPosition: Int,
) : ErrorCallback<Any>() {
    override fun onComplete() {}

    override fun onSuccess(response: Any) {
        viewModel.flagStates.setValue(false)
        viewModel.firebaseTracker.logEvent("task_list_move_task_success")
        val currentPosition = viewModel.dataSet.indexOf(task)
        // This is a swap, not a shift: a task at 1 with newPosition 3 trades places with the task
        // at 3, and index 2 stays.
        Collections.swap(viewModel.dataSet, currentPosition, newPosition)
        viewModel.selectedTask = null
        viewModel.pendingTaskIndex = -1
    }

    override fun onError(errorResponse: ErrorResponse) {
        viewModel.flagStates.setValue(false)
        viewModel.firebaseTracker.logEvent("task_list_move_task_failure")
        viewModel.errors.setValue(errorResponse)
        viewModel.refreshEvent.setValue(null)
        viewModel.selectedTask = null
        viewModel.pendingTaskIndex = -1
    }
}
