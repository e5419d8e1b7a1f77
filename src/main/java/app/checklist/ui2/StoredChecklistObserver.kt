package app.checklist.ui2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Takes the checklist of a read-only item as stored with its folder on this device, ends the
 * busy state raised before the read, and loads the tasks once the current user is known.
 */
class StoredChecklistObserver(val viewModel: ChecklistViewModel) : ErrorCallback<Any>() {

    override fun onStart() {
        // No-op.
    }

    override fun onSuccess(o: Any) {
        viewModel.checklist = o as MyStuffItem
        viewModel.flagStates.value = false
        if (viewModel.currentUser != null) viewModel.loadChecklistItems()
    }

    override fun onError(error: ErrorResponse) {
        viewModel.flagStates.value = false
        viewModel.errors.value = error
    }
}
