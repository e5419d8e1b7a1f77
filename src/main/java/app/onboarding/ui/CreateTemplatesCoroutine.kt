/*
 * Marks the view model as updating and deletes its templates by a copy of the stored IDs. It then
 * completes onboarding. If either step throws, the flag is cleared and the error posted, and a
 * delete failure returns before completion.
 */
package app.onboarding.ui

import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel
import util.AppUtils

internal suspend fun createTemplatesCoroutine(viewModel: OnBoardingViewModel) {
    viewModel.isUpdating.value = true

    try {
        viewModel.profileRepo.deleteTemplates(
            templateIds = ArrayList(viewModel.templateIds),
            token = AppUtils.generateRandomOpId()
        )
    } catch (ex: Exception) {
        viewModel.isUpdating.value = false
        viewModel.postError(ex)
        return
    }

    try {
        viewModel.isUpdating.value = false
        viewModel.completeOnboarding()
    } catch (ex: Exception) {
        viewModel.isUpdating.value = false
        viewModel.postError(ex)
    }
}
