/*
 * Composable lambda that calls showIndicatorDot again with the captured flag and the stored change
 * mask's lowest bit set.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composer

internal class OnBoardingBooleanLambda(
    private val changed: Int,
    private val enabled: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        showIndicatorDot(enabled, composer, changed or 1)
    }
}
