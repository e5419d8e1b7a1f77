/*
 * Saves edited task content through the repository under the item's token with a fresh operation
 * id, then posts reset and result events.
 */
package app.checklist.taskdetails

import app.tasks.ChecklistTask
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import logging.Logger2
import util.AppUtils

suspend fun saveTaskCoroutine(viewModel: TaskDetailsViewModel, item: MyStuffItem, wrapper: ChecklistTask) {
    try {
        viewModel.isBusy.postValue(true)
        viewModel.checklistRepo.updateTaskContent(
            item.token,
            wrapper,
            AppUtils.generateRandomOpId()
        )
        viewModel.isBusy.postValue(false)
        viewModel.selectedTaskWrapperResetEvent.postValue(null)
        viewModel.savedTaskResultMessage.postValue(null)
    } catch (e: Exception) {
        // Cleared here as well, because the success path's reset is skipped when the call throws.
        viewModel.isBusy.postValue(false)
        Logger2.d(e)
        viewModel.showError(e)
    }
}
