package menutab

import androidx.compose.runtime.Composable
import app.galvedex.ItemClickListener
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.app.presentation.features.menutab.MenuTabViewModel

/**
 * The menu entry rows of the grid: one tile per item; flags are the layout flags of the
 * enclosing grid.
 */
class MenuTabItemsContent(
    val homeViewModel: HomeActivityViewModel,
    val viewModel: MenuTabViewModel,
    val items: List<MenuTabItem>,
    val callOutHelper: ItemClickListener,
    val flags: Int,
) {
    @Composable
    fun Content(index: Int) {
        TabItemContent(
            homeViewModel = homeViewModel,
            viewModel = viewModel,
            tabItem = items[index],
            anchorViewProvider = callOutHelper,
        )
    }
}
