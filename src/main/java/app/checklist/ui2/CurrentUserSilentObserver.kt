/*
 * Stores the current User on the ChecklistViewModel on success and ignores failures, so unlike
 * CurrentUserObserver no error reaches viewModel.errors.
 */
package app.checklist.ui2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import app.models.User

class CurrentUserSilentObserver(val viewModel: ChecklistViewModel) : ErrorCallback<Any>() {

    override fun onStart() {
        // No-op.
    }

    override fun onSuccess(o: Any) {
        val currentUser = o as User
        viewModel.currentUser = currentUser
    }

    override fun onError(error: ErrorResponse) {
        // No-op.
    }
}
