/*
 * Composable lambda that renders showUserPlans for the captured view model.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composer
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

internal class OnBoardingScreenLambda(
    private val viewModel: OnBoardingViewModel,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, unused: Int) {
        // The stored change mask is passed on with its lowest bit set; the Int argument is
        // ignored.
        showUserPlans(viewModel, composer, changed or 1)
    }
}
