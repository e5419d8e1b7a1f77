/*
 * Handles the result of a checklist action request. Success clears flagStates, posts any warnings,
 * then emits finishEvent. Failure clears flagStates and posts the error.
 */
package app.checklist.ui2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.mystuff.data.ActionResponse

class ChecklistRepliesObserver(val viewModel: ChecklistViewModel) : ErrorCallback<Any>() {

    override fun onStart() {
        // No-op.
    }

    override fun onSuccess(o: Any) {
        val result = o as ActionResponse
        viewModel.flagStates.value = false
        val warning = result.warningInfo
        // Warnings are posted only when the list exists and has at least one entry, so an empty
        // list leaves warnings unchanged.
        if (warning?.errorList != null && warning.errorList.size > 0) {
            viewModel.warnings.value = warning
        }
        viewModel.finishEvent.value = null
    }

    override fun onError(error: ErrorResponse) {
        viewModel.flagStates.value = false
        viewModel.errors.value = error
    }
}
