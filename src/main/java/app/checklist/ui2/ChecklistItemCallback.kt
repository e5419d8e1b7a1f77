/*
 * Handles the reload of the checklist item. On success, the MyStuffItem response replaces the view
 * model's checklist and its tasks load again. On error, the ErrorResponse goes to errors. Both
 * paths clear flagStates first, with setValue, so it runs on the main thread.
 */
package app.checklist.ui2

import app.errors.ErrorCallback
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem

internal class ChecklistItemCallback(
    val viewModel: ChecklistViewModel,
) : ErrorCallback<Any>() {
    override fun onComplete() {}

    override fun onSuccess(response: Any) {
        val newChecklist = response as MyStuffItem
        viewModel.flagStates.setValue(false)
        viewModel.checklist = newChecklist
        viewModel.loadChecklistItems()
    }

    override fun onError(errorResponse: ErrorResponse) {
        viewModel.flagStates.setValue(false)
        viewModel.errors.setValue(errorResponse)
    }
}
