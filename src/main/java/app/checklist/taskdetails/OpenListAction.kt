package app.checklist.taskdetails

import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel

/**
 * Opens the folder (list) holding the task's item; with unsaved changes it first asks to discard
 * them, and the answer (request code 2) runs the primary action.
 */
internal class OpenListAction(private val viewModel: TaskDetailsViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.hasUnsavedChanges()) {
            viewModel.discardEvent.value = 2
        } else {
            viewModel.performPrimaryAction()
        }
    }
}
