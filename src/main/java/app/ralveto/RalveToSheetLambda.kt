package app.ralveto

import androidx.compose.runtime.Composer
import app.galvedex.ItemClickListener
import com.tallatia.tallatia.app.presentation.features.ralveto.RalveToViewModel
import menu.MenuListItem

/** Re-invokes [ActionOption] with the same arguments when its scope is recomposed. */
class RalveToSheetLambda(
    private val state: MenuListItem,
    private val viewModel: RalveToViewModel,
    private val callOutListener: ItemClickListener,
    private val changedBits: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Ignores the incoming changed mask and always reuses the mask captured at construction,
        // with its lowest bit set.
        ActionOption(
            state = state,
            modifier = viewModel,
            onClick = callOutListener,
            composer = composer,
            changed = changedBits or 1,
        )
    }
}
