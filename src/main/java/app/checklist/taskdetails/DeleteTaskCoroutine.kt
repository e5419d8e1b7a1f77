/*
 * Deletes a checklist task through the repository using the item's token and the task token. The
 * busy flag is set around the call, and errors are logged and shown.
 */
package app.checklist.taskdetails

import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import app.tasks.ChecklistTask
import logging.Logger2
import util.AppUtils

suspend fun deleteTaskCoroutine(wrapper: ChecklistTask, viewModel: TaskDetailsViewModel) {
    try {
        val item = wrapper.item ?: return
        val structureId = item.token
        // Returning here happens before isBusy is set, so a missing item or blank token leaves the
        // busy flag untouched.
        if (!AppUtils.isNotBlank(structureId)) return
        viewModel.isBusy.postValue(true)
        viewModel.checklistRepo.deleteChecklistTask(
            structureId!!,
            wrapper.token,
            AppUtils.generateRandomOpId(),
            "Delete Task"
        )
        viewModel.isBusy.postValue(false)
        viewModel.savedTaskResultMessage.postValue(null)
    } catch (e: Exception) {
        viewModel.isBusy.postValue(false)
        Logger2.d(e)
        viewModel.showError(e)
    }
}
