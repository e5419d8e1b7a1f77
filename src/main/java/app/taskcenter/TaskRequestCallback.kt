/*
 * Receives the outcome of a trash request. A response and an error both lower the busy flag, and
 * an error is also posted to the view model's errors.
 */
package app.taskcenter

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel
import com.tallatia.tallatia.mystuff.data.Result
import com.tallatia.tallatia.mystuff.data.ApiResponse

class TaskRequestCallback(private val viewModel: TaskCenterViewModel)
    : ErrorCallback<ApiResponse>() {
    override fun onComplete() {}
    override fun onNext(t: ApiResponse) {
        viewModel.flagStates.postValue(false)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.flagStates.postValue(false)
        viewModel.errors.postValue(error)
    }

}
