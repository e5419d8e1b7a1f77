package gallenex

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.cards.ItemTouchListener
import com.tallatia.tallatia.app.data.models.UiStyle
import app.highlight.TileViewHolder
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView
import com.tallatia.tallatia.common.ItemTypeImageDraweeView
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView
import app.databinding.FilterBindingBase
import app.databinding.FrameBinding2
import app.databinding.UploadFrameBinding

/** View holder for bubbling-up items; binds the tile actions to the view model
 * and picks up the item views from whichever binding it is given. */
class GalleNexViewHolder(
    binding: ViewDataBinding,
    val viewModel: GalleNexViewModel,
    i: Int,
    tileCardActionsOnView: ItemTouchListener,
    val uiStyle: UiStyle
) :
    TileViewHolder(binding, i) {


    val binding3: ViewDataBinding = binding
    lateinit var container: ConstraintLayout
    lateinit var thumbnail: ItemTypeImageDraweeView
    lateinit var timerView: TallatiaTimerTextView
    lateinit var highlightText: TallatiaFontHighlightTextView
    lateinit var titleText: AppCompatTextView

    /** The card model the adapter bound last; it is also the tile's presenter, which a tap opens. */
    var cardItem: GalleNexListItem? = null
        set(value) {
            field = value
            presenter = value
        }


    init {
        // Tile actions are bound before the view fields are filled.
        bindTileActions(viewModel)

        // The touch listener is assigned once here, when the holder is created, not on each row
        // bind.
        if (binding is FilterBindingBase) {
            binding.setSortOrder(tileCardActionsOnView)
            // A tap on the card opens its item through the view model (onItemSelected).
            binding.setViewMode(viewModel)
            val binding2 =
                (binding.emptyState)
            container = binding2.rootLayout
            thumbnail = binding2.secondaryThumbnail
            timerView = binding2.timerText
            // The highlight view comes from titleText and the title view from secondaryText, so
            // the names do not line up.
            highlightText = binding2.titleText
            titleText = binding2.secondaryText

        } else if (binding is UploadFrameBinding) {
            // This happens only once, on creation, not per row bind.
            binding.setUploadItem(tileCardActionsOnView)
            val binding2 =
                (binding.contentView)
            container = binding2.rootLayout
            thumbnail = binding2.secondaryThumbnail
            timerView = binding2.timerText
            highlightText = binding2.titleText
            titleText = binding2.secondaryText
        } else if (binding is FrameBinding2) {
            // This happens only once, on creation, not per row bind.
            binding.setTouchListener(tileCardActionsOnView)
            val binding2 =
                (binding.header)
            container = binding2.rootLayout
            thumbnail = binding2.secondaryThumbnail
            timerView = binding2.timerText
            highlightText = binding2.titleText
            titleText = binding2.secondaryText
        }
    }
}
