/*
 * Result callback that clears the view model's updating flag on both success and error. On error
 * it also posts the error to the view model's errors, and completion does nothing.
 */
package app.onboarding.ui

import app.errors.ErrorCallback
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel
import com.tallatia.tallatia.mystuff.data.Result

internal class TemplateObserver(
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
