/*
 * Posts the clicked item as the selected task and then lowers the busy flag that
 * ChecklistTaskClickAction raised.
 */
package app.taskcenter

import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem

internal class OnChecklistTaskCoroutine(private val viewModel:TaskCenterViewModel,
                                        private val item:MyStuffItem) {
    suspend fun run() {
        try {
            try {
                viewModel.selectedTask.postValue(item)
            }
            catch (ex:Exception){
                viewModel.postError(ex)
            }
        }
        finally {
            viewModel.flagStates.postValue(false)
        }
    }
}
