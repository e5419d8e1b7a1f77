package gallenex

import com.tallatia.tallatia.app.data.models.UiStyle
import app.cards.ItemTouchListener
import app.highlight.BindingViewHolder
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import app.databinding.FeedItemBinding3

class GalleNexTileViewHolder(
    binding: FeedItemBinding3,
    viewModel: GalleNexViewModel,
    tileCardActionsOnView: ItemTouchListener,
    val uiStyle: UiStyle
) : BindingViewHolder(binding) {
    /**
     * The view model takes tile actions and the touch listener takes card events, and both must be
     * set before bindActions runs.
     */
    init {
        tileCardActions = viewModel
        binding.cardHandler = tileCardActionsOnView
        bindActions()
    }
}
