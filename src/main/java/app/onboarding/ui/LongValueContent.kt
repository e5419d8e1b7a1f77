/*
 * Re-invokes showTemplates with the captured view model and id, setting the lowest bit of the
 * captured flags. The changed argument is unused.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composer
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

internal class LongValueContent(private val viewModel: OnBoardingViewModel, private val id: Long, private val flags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) { showTemplates(viewModel, id, composer, flags or 1) }
}
