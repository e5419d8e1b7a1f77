/*
 * Per-index content for the template grid: it builds a change mask for the index, then either
 * skips the card or calls showTemplateCard with templates[index].
 */
package app.onboarding.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import com.tallatia.tallatia.app.data.models.Template
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

internal class TemplateGridItems(private val viewModel: OnBoardingViewModel, private val templates: List<Template>, private val selectedId: Long, private val flags: Int) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItems: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Records whether the index changed, then skips the item when nothing relevant did.
        var mask = changed
        // The composer is asked only when bits 4–6 of changed are clear. An unchanged index adds
        // 0b00010000 and a changed one adds 0b00100000.
        if (changed and 0b01110000 == 0) {
            mask = changed or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // A skip needs bits 4 and 7 set and bits 0, 6 and 9 clear. For example, changed 0b10000000
        // with an unchanged index gives 0b10010000 and skips if the composer allows, while changed
        // 0 gives 0b00010000 and always renders.
        if (mask and 0b10_1101_0001 == 0b1001_0000 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Bits 4–6 of flags move to bits 7–9 and bit 3 is set, so flags 0b0010000 becomes
            // 0b0010001000.
            showTemplateCard(viewModel, templates[index], selectedId, composer, flags shl 0b11 and 0b11_1000_0000 or 0b1000)
        }
    }
}
