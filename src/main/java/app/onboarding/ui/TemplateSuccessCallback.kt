/*
 * Behaves exactly like TemplateObserver. Success or error clears the view model's updating flag,
 * errors are also posted to its errors, and completion is ignored.
 */
package app.onboarding.ui

import app.errors.ErrorCallback
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel
import com.tallatia.tallatia.mystuff.data.Result

internal class TemplateSuccessCallback(
    private val viewModel: OnBoardingViewModel
) : ErrorCallback<Result>() {
    public override fun onComplete() {}

    public override fun onSuccess(result: Result) {
        viewModel.isUpdating.value = false
    }

    public override fun onError(error: ErrorResponse) {
        viewModel.isUpdating.value = false
        viewModel.errors.postValue(error)
    }
}
