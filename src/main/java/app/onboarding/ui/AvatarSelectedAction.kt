/*
 * Click action that clears the view model's skipEvent, then tracks the onboard_avatar_set_open
 * event.
 */
package app.onboarding.ui

import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

internal class AvatarSelectedAction(private val viewModel: OnBoardingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.skipEvent.value = null
        viewModel.firebaseTracker.track("onboard_avatar_set_open")
    }
}
