/*
 * Click action that passes the input string captured at construction to onNextClicked, so later
 * edits are not seen.
 */
package app.onboarding.ui

import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

internal class SubmitInputAction(private val viewModel: OnBoardingViewModel, private val input: String) : () -> Unit {
    override fun invoke() {
        viewModel.onNextClicked(input)
    }
}
