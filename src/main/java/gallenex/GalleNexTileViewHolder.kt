/*
 * View holder that sets the view model as its tile actions and gives the touch listener to
 * whichever of two binding types it receives.
 */
package gallenex

import com.tallatia.tallatia.app.data.models.UiStyle
import app.cards.ItemTouchListener
import app.highlight.BindingViewHolder
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import app.databinding.FeedItemBinding3
import app.databinding.FolderItemBinding6
import androidx.databinding.ViewDataBinding

class GalleNexTileViewHolder(
    binding: ViewDataBinding,
    viewModel: GalleNexViewModel,
    tileCardActionsOnView: ItemTouchListener,
    val uiStyle: UiStyle
) : BindingViewHolder(binding) {
    init {
        // Assigned before bindActions is called at the end of init.
        tileCardActions = viewModel
        // Any other binding type gets no touch listener, but bindActions still runs.
        when (binding) {
            is FeedItemBinding3 -> binding.cardHandler = tileCardActionsOnView
            is FolderItemBinding6 -> binding.setItemState(tileCardActionsOnView)
        }
        bindActions()
    }
}
