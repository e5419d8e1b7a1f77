package menutab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.galvedex.ItemClickListener
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.app.presentation.features.menutab.MenuTabViewModel

/**
 * The menu tab header row: a 90-high full-width box holding the call-out anchor and the user
 * info header.
 */
class MenuTabHeaderItem(
    val viewModel: MenuTabViewModel,
    val homeViewModel: HomeActivityViewModel,
    val callOutHelper: ItemClickListener,
) {
    @Composable
    fun Content() {
        Box(Modifier.fillMaxWidth().height(90.dp)) {
            // The item group the call-out points at; null when no guided call-out is active.
            val itemGroup = viewModel.anchorItemGroup.value
            // Anchor view for the guided call-out, only while one is active
            if (itemGroup != null) {
                AndroidView(
                    factory = FrameLayoutFactory,
                    modifier = Modifier.fillMaxSize(),
                    update = MenuItemViewInitializer(callOutHelper, itemGroup),
                )
            }
            MyInfoHeader(homeViewModel, viewModel)
        }
    }
}
