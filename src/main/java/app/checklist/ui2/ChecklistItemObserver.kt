/*
 * Handles a request that returns a checklist. On success it clears flagStates, stores the returned
 * MyStuffItem as the checklist, reloads its items and emits clickEvent. On error it clears
 * flagStates and posts the error.
 */
package app.checklist.ui2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class ChecklistItemObserver(val viewModel: ChecklistViewModel) : ErrorCallback<Any>() {

    override fun onStart() {
        // No-op.
    }

    override fun onSuccess(o: Any) {
        val item = o as MyStuffItem
        viewModel.flagStates.value = false
        viewModel.checklist = item
        viewModel.loadChecklistItems()
        viewModel.clickEvent.value = null
    }

    override fun onError(error: ErrorResponse) {
        viewModel.flagStates.value = false
        viewModel.errors.value = error
    }
}
