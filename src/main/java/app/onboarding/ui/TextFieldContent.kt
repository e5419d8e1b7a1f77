/*
 * Re-invokes showThemeAndAppearance with the view model, the shared text and visibility state
 * holders and the enabled value, setting the lowest flags bit. Writes through the holders reach
 * the caller.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

internal class TextFieldContent(
    private val viewModel: OnBoardingViewModel,
    private val text: MutableState<String>,
    private val visible: MutableState<Boolean>,
    private val enabled: Boolean,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        showThemeAndAppearance(viewModel, text, visible, enabled, composer, flags or 0b1)
    }
}
