/*
 * Resets the view model's dueDate state to null, leaving dueDateText untouched.
 */
package app.checklist.taskdetails

import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel

internal class ClearValueAction(private val viewModel: TaskDetailsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.dueDate.value = null
    }
}
