/*
 * Gives the folder tile holders one shape for the card views, whichever of three content bindings
 * a tile layout includes. Each of the three `of` builders takes that binding's views plus a lambda
 * that forwards a selection host to the binding's own setter. Writing `itemModel` stores the host
 * and pushes it through that lambda. The `tileCardItemContent` properties of the seven tile
 * bindings build a new wrapper on every read, and the functions and properties at the end map the
 * tiles' variables onto the generated binding setters.
 */
package app.folderview.ui

import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import app.cards.ItemTouchListener
import app.databinding.FeedItemBinding2
import app.databinding.FilterBindingBase
import app.databinding.FilterSheetBindingBase
import app.databinding.FrameBinding2
import app.databinding.FrameContainerBinding
import app.databinding.GalleNexItemBaseBinding
import app.databinding.ItemCardBaseBinding
import app.databinding.ListItemBinding
import app.databinding.MediaPostBinding
import app.databinding.UploadFrameBinding
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout

/**
 * The card content a folder tile includes (tile_card_item_content and its variants), under the
 * names FolderItemHolder reads: the card's layout, its three-dot, details, comments and reaction
 * views, the emoji row and the selection checkbox, and the selection host the card is bound to.
 * Each tile layout includes one of three content bindings; the properties below pick the
 * matching views of each.
 */
class TileCardContent(
    val listItemCardConstraintLayout: ConstraintLayout,
    val listItemThreeDotIcon: View,
    val listItemCardDetailsIcon: View,
    val listItemCardCommentViewGroup: View,
    val listItemReactionImageView: ReactionImageView,
    val listItemCardEmojisLayout: ReactionsLayout,
    val listItemCardItemCheckBox: CheckBox,
    private val bindHost: (SelectionHost?) -> Unit
) {
    /**
     * Kept here, so the getter returns the last host given to this wrapper rather than reading it
     * back from the binding.
     */
    private var host: SelectionHost? = null

    /** The selection host (the folder's view model) the card reads its selection from. */
    var itemModel: SelectionHost?
        get() = host
        set(value) {
            // Stored before it is forwarded, so `itemModel` already returns the new host while the
            // binding's setter runs.
            host = value
            bindHost(value)
        }

    /**
     * Without the rename, this function and the property's generated setter would both be
     * `setItemModel(SelectionHost?)` on the JVM and clash.
     */
    @JvmName("bindItemModel")
    fun setItemModel(model: SelectionHost?) {
        itemModel = model
    }

    /**
     * Another name for the same write; it also stores the host and forwards it through `bindHost`.
     */
    fun setItemTags(model: SelectionHost?) {
        itemModel = model
    }

    /**
     * A third alias for the same write, so all three names end at the one setter.
     */
    fun setUserItemModel(model: SelectionHost?) {
        itemModel = model
    }

    /**
     * Each overload reads one content binding's own view names. Its lambda calls the setter that
     * binding uses for the selection host.
     */
    companion object {
        fun of(content: FeedItemBinding2) = TileCardContent(
            content.rootLayout, content.moreIcon, content.iconImage, content.commentGroup,
            content.reactionImage, content.reactionsLayout, content.selectCheckBox
        ) { content.setItemModel(it) }

        fun of(content: GalleNexItemBaseBinding) = TileCardContent(
            content.contentLayout, content.overflowImage, content.iconImage, content.commentsGroup,
            content.reactionImage, content.reactionsLayout, content.selectCheckBox
        ) { content.setSelectionHost(it) }

        fun of(content: ListItemBinding) = TileCardContent(
            content.cardLayout, content.tertiaryActionIcon, content.secondaryActionIcon, content.commentGroup,
            content.reactionIcon, content.reactionsLayout, content.selectCheckbox
        ) { content.setItemTags(it) }
    }
}

/**
 * The `of` overload is chosen by the type of the included binding. Because each read builds a
 * fresh wrapper, `itemModel` on it is null until it is set.
 */
val FilterBindingBase.tileCardItemContent: TileCardContent get() = TileCardContent.of(emptyState)
val UploadFrameBinding.tileCardItemContent: TileCardContent get() = TileCardContent.of(contentView)
val FrameContainerBinding.tileCardItemContent: TileCardContent get() = TileCardContent.of(content)
val FrameBinding2.tileCardItemContent: TileCardContent get() = TileCardContent.of(header)
val FilterSheetBindingBase.tileCardItemContent: TileCardContent get() = TileCardContent.of(header)
val ItemCardBaseBinding.tileCardItemContent: TileCardContent get() = TileCardContent.of(includedItem)
val MediaPostBinding.tileCardItemContent: TileCardContent get() = TileCardContent.of(placeholder)

// The tiles' own variables under the names FolderItemHolder sets them by.

var UploadFrameBinding.loading: Boolean
    get() = mLoading
    set(value) = setLoading(value)

/**
 * The touch listener goes through the binding's generated setter.
 */
fun FrameBinding2.setFolderItem(listener: ItemTouchListener?) = setTouchListener(listener)

fun FrameBinding2.setSelected(selected: Boolean) = setFlagSelected(selected)

/**
 * The getter reads the binding's variable field, and the setter goes through the generated setter,
 * so the binding sees the change.
 */
var FilterSheetBindingBase.filterState: ItemTouchListener?
    get() = mFilterState
    set(value) = setFilterState(value)

/**
 * On this tile, the selected flag is written to the binding's visibility variable.
 */
fun FilterSheetBindingBase.setSelected(selected: Boolean) = setVisibility(selected)

var ItemCardBaseBinding.detachListener: ItemTouchListener?
    get() = mDetachListener
    set(value) = setDetachListener(value)

var ItemCardBaseBinding.isSelected: Boolean
    get() = mSelected
    set(value) = setSelected(value)

var MediaPostBinding.summary: ItemTouchListener?
    get() = mSummary
    set(value) = setSummary(value)

var MediaPostBinding.isLoading: Boolean
    get() = mIsLoading
    set(value) = setIsLoading(value)
