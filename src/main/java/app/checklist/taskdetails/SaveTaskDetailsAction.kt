/*
 * When the view model holds a task, launches deleteTaskCoroutine for it in viewModelScope on
 * backgroundDispatcher. With no task, nothing runs. The job is cancelled when the view model's
 * scope is cleared.
 */
package app.checklist.taskdetails

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import kotlinx.coroutines.launch

internal class SaveTaskDetailsAction(private val viewModel: TaskDetailsViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.task?.let { task ->
            viewModel.viewModelScope.launch(
                viewModel.backgroundDispatcher,
                block = { deleteTaskCoroutine(task, viewModel) }
            )
        }
    }
}
