/*
 * Composable lambda that calls the intro composable again, passing the stored change mask with its
 * lowest bit set.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composer

internal class OnBoardingRecomposeLambda(
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        showTallatiaIntro(composer, changed or 1)
    }
}
