/*
 * Lazy-list item that draws PremiumPlanHeader for the view model.
 */
package menutab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.tallatia.tallatia.app.presentation.features.menutab.MenuTabViewModel

class MenuTabScreenItem(
    val viewModel: MenuTabViewModel,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // This is the same check as the menu tab header item: of bits 0x51, exactly 0x10 is set
        // and composer.j() is true.
        if ((changed and 0x51) == 0x10 && composer.j()) {
            composer.D()
        } else {
            PremiumPlanHeader(viewModel, composer, 8)
        }
    }
}
