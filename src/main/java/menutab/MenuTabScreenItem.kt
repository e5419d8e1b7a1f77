package menutab

import androidx.compose.runtime.Composable
import com.tallatia.tallatia.app.presentation.features.menutab.MenuTabViewModel

/**
 * The premium plan header row of the menu grid.
 */
class MenuTabScreenItem(
    val viewModel: MenuTabViewModel,
) {
    @Composable
    fun Content() {
        PremiumPlanHeader(viewModel)
    }
}
