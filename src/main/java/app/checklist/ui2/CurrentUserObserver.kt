/*
 * Receives the current User and stores it on the ChecklistViewModel without loading anything
 * further; a failed request is posted to viewModel.errors.
 */
package app.checklist.ui2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import app.models.User

class CurrentUserObserver(val viewModel: ChecklistViewModel) : ErrorCallback<Any>() {

    override fun onStart() {
        // No-op.
    }

    override fun onSuccess(o: Any) {
        val currentUser = o as User
        viewModel.currentUser = currentUser
    }

    override fun onError(error: ErrorResponse) {
        viewModel.errors.value = error
    }
}
