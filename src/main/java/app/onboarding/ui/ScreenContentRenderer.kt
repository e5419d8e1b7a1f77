/*
 * Re-invokes showOnBoardingScreen for the captured view model with the lowest bit of the captured
 * flags set. The changed argument is unused.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composer
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

internal class ScreenContentRenderer(private val viewModel: OnBoardingViewModel, private val flags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        showOnBoardingScreen(viewModel, composer, flags or 0b1)
    }
}
