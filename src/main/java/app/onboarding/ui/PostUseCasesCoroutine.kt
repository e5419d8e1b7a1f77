/*
 * Saves the selected plan as the single template folder under a fresh operation token. It then
 * clears the updating flag and posts a null completion event. On any exception it clears the flag,
 * logs the exception and posts it as an error.
 */
package app.onboarding.ui

import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel
import logging.Logger
import util.AppUtils

internal suspend fun postUseCasesCoroutine(viewModel: OnBoardingViewModel) {
    try {
        viewModel.isUpdating.value = true
        viewModel.profileRepo.saveTemplates(
            templateFolders = arrayListOf(viewModel.selectedPlan.value),
            token = AppUtils.generateRandomOpId()
        )

        viewModel.isUpdating.value = false
        viewModel.completeEvent.postValue(null)
    } catch (ex: Exception) {
        viewModel.isUpdating.value = false
        Logger.exception(ex)
        viewModel.postError(ex)
    }
}
