package app.checklist.taskdetails

import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel

/**
 * Opens the item the task belongs to; with unsaved changes it first asks to discard them, and the
 * answer (request code 3) runs the secondary action.
 */
internal class OpenItemAction(private val viewModel: TaskDetailsViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.hasUnsavedChanges()) {
            viewModel.discardEvent.value = 3
        } else {
            viewModel.performSecondaryAction()
        }
    }
}
