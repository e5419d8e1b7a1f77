/*
 * Zero-argument action whose only effect is calling the view model's back-click handler.
 */
package app.onboarding.ui

import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

private class OnBoardingRetryAction(
    private val viewModel: OnBoardingViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onBackClicked()
    }
}
