package app.checklist.ui2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import app.models.User
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel

/**
 * The profile fetched from the server after the checklist loaded: it replaces the current user
 * (its limits decide how many tasks may be added) and the add/edit buttons are re-evaluated.
 * A failed fetch keeps the user already loaded, without showing an error.
 */
class ProfileObserver(val viewModel: ChecklistViewModel) : ErrorCallback<Any>() {

    override fun onStart() {
        // No-op.
    }

    override fun onSuccess(o: Any) {
        viewModel.currentUser = o as User
        viewModel.updateButtons()
    }

    override fun onError(error: ErrorResponse) {
        // No-op: the user loaded earlier stays in place.
    }
}
