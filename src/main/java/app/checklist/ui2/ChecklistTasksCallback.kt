/*
 * Handles the result of a task-list action. flagStates is cleared either way, and an error goes to
 * errors. A successful ActionResponse either publishes its warning info or signals
 * removeTaskEvent.
 */
package app.checklist.ui2

import app.errors.ErrorCallback
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.mystuff.data.ActionResponse

internal class ChecklistTasksCallback(
    val viewModel: ChecklistViewModel,
) : ErrorCallback<Any>() {
    override fun onComplete() {}

    override fun onSuccess(response: Any) {
        val actionResponse = response as ActionResponse
        viewModel.flagStates.setValue(false)
        val warningInfo = actionResponse.getWarningInfo()
        // Warnings win only when the error list exists and is non-empty; a null or empty list
        // counts as plain success.
        if (warningInfo != null && warningInfo.getErrorList() != null &&
            warningInfo.getErrorList()?.size!! > 0
            ) {
            viewModel.warnings.setValue(warningInfo)
        } else viewModel.removeTaskEvent.setValue(null)
    }

    override fun onError(errorResponse: ErrorResponse) {
        viewModel.flagStates.setValue(false)
        viewModel.errors.setValue(errorResponse)
    }
}
