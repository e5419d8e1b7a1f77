/*
 * When invoked, posts a discard-confirmation event if the view model reports unsaved changes, and
 * a close event otherwise.
 */
package app.checklist.taskdetails

import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel

internal class ClearPendingAction(private val viewModel: TaskDetailsViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.hasUnsavedChanges()) {
            viewModel.discardEvent.postValue(null)
        } else {
            viewModel.closeEvent.postValue(null)
        }
    }
}
