/*
 * Draws the row at a given index of the menu tab list by passing items[index] to TabItemContent.
 * It also passes both view models and the call-out listener. The flags captured at construction
 * are remapped into the child's changed argument.
 */
package menutab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.galvedex.ItemClickListener
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.app.presentation.features.menutab.MenuTabViewModel

class MenuTabItemsContent(
    val homeViewModel: HomeActivityViewModel,
    val viewModel: MenuTabViewModel,
    val items: List<MenuTabItem>,
    val callOutHelper: ItemClickListener,
    val flags: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0x70 describe index. When the caller left them at 0, they are filled from
        // composer.e(index): 32 if true, 16 otherwise.
        if ((changed and 0x70) == 0) {
            dirty = changed or (if (composer.e(index)) 32 else 16)
        }
        // For example, changed 0x80 with e false gives dirty 0x90, which matches, so D runs if j
        // is true. With e true, dirty is 0xA0, masked to 0x80, so the row is drawn.
        if ((dirty and 0x2d1) == 0x90 && composer.j()) {
            composer.D()
        } else {
            // items[index] throws if index is outside items.
            TabItemContent(
                homeViewModel = homeViewModel,
                menuTabViewModel = viewModel,
                item = items[index],
                callOutHelper = callOutHelper,
                composer = composer,
                changed = flags shl 3 and 0x1c00 or 0x48,
            )
        }
    }
}
