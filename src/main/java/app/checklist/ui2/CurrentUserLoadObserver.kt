/*
 * Receives the current User and stores it on the ChecklistViewModel, then loads the checklist
 * items, so item loading follows the user being set; errors go to viewModel.errors.
 */
package app.checklist.ui2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import app.models.User

class CurrentUserLoadObserver(val viewModel: ChecklistViewModel) : ErrorCallback<Any>() {

    override fun onStart() {
        // No-op.
    }

    override fun onSuccess(o: Any) {
        val currentUser = o as User
        viewModel.currentUser = currentUser
        viewModel.loadChecklistItems()
    }

    override fun onError(error: ErrorResponse) {
        viewModel.errors.value = error
    }
}
