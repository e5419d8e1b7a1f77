package app.ralveto

import androidx.compose.runtime.Composable
import app.galvedex.ItemClickListener
import com.tallatia.tallatia.app.presentation.features.ralveto.RalveToViewModel
import menu.MenuListItem

/** Re-invokes [ActionOption] with the same arguments when its scope is recomposed. */
class RalveToSheetLambda(
    private val state: MenuListItem,
    private val viewModel: RalveToViewModel,
    private val callOutListener: ItemClickListener,
) {
    @Composable
    operator fun invoke() {
        // A tap on the option goes to the view model; the sheet hands call-outs to callOutListener.
        ActionOption(
            state = state,
            viewModel = viewModel,
        )
    }
}
