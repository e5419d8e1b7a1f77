/*
 * Handles a tap on a checklist task: it raises the view model's busy flag, then runs
 * OnChecklistTaskCoroutine on the background dispatcher, which selects the item and lowers the
 * flag.
 */
package app.taskcenter

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import kotlinx.coroutines.launch

class ChecklistTaskClickAction(private val viewModel: TaskCenterViewModel
                         ,private val item:MyStuffItem,)
    :()->Unit{
    override fun invoke() {
        viewModel.flagStates.postValue(true)
        viewModel.viewModelScope.launch(viewModel.backgroundDispatcher){
            OnChecklistTaskCoroutine(viewModel,item).run()
        }
    }

}
