/*
 * Re-invokes showTemplateCard for one captured template and selected id, setting the lowest flags
 * bit. Unlike the grid path it passes flags unshifted, and the changed argument is unused.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composer
import com.tallatia.tallatia.app.data.models.Template
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

internal class TemplateItemContent(private val viewModel: OnBoardingViewModel, private val template: Template, private val selectedId: Long, private val flags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        showTemplateCard(viewModel, template, selectedId, composer, flags or 0b1)
    }
}
