/*
 * Starts a background coroutine in the view model's scope for the current task, and only when both
 * the task and its item are present. In offline mode the whole task goes to saveTaskCoroutine;
 * otherwise updateTaskStatusCoroutine receives the task together with its check mark.
 */
package app.checklist.taskdetails

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import kotlinx.coroutines.launch

internal class LaunchTaskJobAction(private val viewModel: TaskDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.apply {
            val checklistTask = this.task
            checklistTask?.let { task ->
                checklistTask.item?.let {
                    val backgroundDispatcher = this.backgroundDispatcher

                    // A null offlineMode value counts as online, and online with no check mark
                    // launches nothing.
                    if (offlineMode.value == true) {
                        viewModelScope.launch(backgroundDispatcher, block = { saveTaskCoroutine(viewModel, it, checklistTask) })
                    } else {
                        checklistTask.checkMark?.let { checkMark ->
                            viewModelScope.launch(backgroundDispatcher, block = { updateTaskStatusCoroutine(viewModel, it, task, checkMark) })
                        }
                    }
                }
            }
        }
    }
}
