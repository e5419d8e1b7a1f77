/*
 * Appends the templates from the repository's deleteUser response to the view model's list. When
 * the call throws, the exception is logged rather than rethrown.
 */
package app.onboarding.ui

import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel
import app.analytics2.ScreenTrackingNames
import logging.Logger
import util.AppUtils

internal suspend fun fetchTemplatesCoroutine(viewModel: OnBoardingViewModel) {
    try {
        val templates = viewModel.profileRepo.deleteUser(
            token = AppUtils.generateRandomOpId()
        ).templates

        viewModel.templates.addAll(templates)
        // The empty check runs after appending, so earlier entries keep the templates screen in
        // screen tracking.
        if (viewModel.templates.isEmpty()) {
            ScreenTrackingNames.screenNames.remove("screen_templates")
        }
    } catch (ex: Exception) {
        ScreenTrackingNames.screenNames.remove("screen_templates")
        Logger.exception(ex)
    }
}
