/*
 * Sends a new status for a task to the repository with the item and task tokens, a fresh operation
 * id and a label, then posts reset and result events.
 */
package app.checklist.taskdetails

import app.tasks.ChecklistTask
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.AppUtils

suspend fun updateTaskStatusCoroutine(
    viewModel: TaskDetailsViewModel,
    item: MyStuffItem,
    wrapper: ChecklistTask,
    status: String
) {
    try {
        viewModel.isBusy.postValue(true)
        viewModel.checklistRepo.fetchTaskDetails(
            item.token,
            wrapper.token,
            status,
            AppUtils.generateRandomOpId(),
            "Update task status"
        )
        viewModel.selectedTaskWrapperResetEvent.postValue(null)
        viewModel.savedTaskResultMessage.postValue(null)
    } catch (e: Exception) {
        viewModel.showError(e)
    } finally {
        // Runs on success and failure alike, so the busy flag raised above is cleared on both
        // paths.
        viewModel.isBusy.postValue(false)
    }
}
