/*
 * Feeds a paged RecyclerView with FeedItem cards plus one trailing footer row, and picks a stacked
 * or tile layout for each item from viewModel.isStackedLayout. getItemCount adds one to the paged
 * count, and getItemViewType maps each position to one of the companion's view-type constants.
 * onCreateViewHolder inflates the layout and holder class for that type, and onBindViewHolder
 * casts the holder back to that class and fills its data binding. The footer text comes from
 * viewModel.feedState.dateLabelState and viewModel.showMoreContent. Binding also writes shared
 * state: viewModel.maxPosition, and the isInTrash flag of items whose token is in seenTokens.
 */
package selbevik

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemTouchListener
import app.shortcuts.ShortcutViewUtils
import app.ui.preferences2.BaseViewHolder
import gallenex.GalleNexCardItem
import gallenex.GalleNexImageViewHolder
import gallenex.GalleNexItemMargins
import gallenex.GalleNexListItem
import gallenex.GalleNexTileViewHolder
import gallenex.GalleNexViewHolder
import gallenex.GalleNexViewHolder2
import gallenex.FullSpanViewHolder
import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import app.databinding.FeedItemBinding3
import app.databinding.FilterBindingBase
import app.databinding.FolderItemBinding6
import app.databinding.FrameBinding2
import app.databinding.ItemBindingBase
import app.databinding.ItemDetailsBinding2
import app.databinding.SortSheetBindingBase
import app.databinding.UploadFrameBinding
import datelabel.DateLabelState
import androidx.paging.PagedListAdapter as PagingListAdapter
import util.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * onCreateViewHolder passes the view model, layoutMode, listener and actions to every card holder
 * it creates. The roll tile holder gets no layoutMode, and the footer holder gets only the view
 * model.
 */
class GalleNexAdapter(
    val viewModel: GalleNexViewModel,
    private val layoutMode: Int,
    private val listener: ItemTouchListener,
    val actions: UiStyle
) : PagingListAdapter<FeedItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<FeedItem>() {
    /**
     * Two items count as the same entry when their toString() results are equal, so identity here
     * depends on whatever FeedItem's string form contains.
     */
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return oldItem.toString()?.equals(newItem.toString())!!
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // Contents match only when both tokens are non-blank and equal. If either token is blank
        // the result is false, so DiffUtil treats the pair as changed and rebinds the row, even
        // when both tokens are blank.
        return if (!AppUtils.isBlank(oldItem.token) && !AppUtils.isBlank(newItem.token)) {
            oldItem.token == newItem.token
        } else {
            false
        }
    }

}) {
    override fun getItemCount(): Int {
        val length = super.getItemCount()
        // One extra row for the footer when there is content
        return if (length == 0) 0 else length + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The last position of the padded count is the footer. With 5 paged items, itemCount is 6:
        // position 5 returns FOOTER_ITEM, and positions 0 to 4 go through getItem.
        if (position == itemCount - 1) {
            return FOOTER_ITEM
        } else {
            // getItem may return null for a paged slot that is not loaded yet. That case falls
            // through to -1, which onCreateViewHolder turns into an empty preference row and
            // onBindViewHolder leaves unbound.
            val feedItem = getItem(position)
            if (feedItem != null) {
                // Branches are tried in order, so an item flagged as both note and checklist takes
                // the note types. Each branch gives the stacked type when isStackedLayout is true
                // and the tile type otherwise. Items with isItem false, or with none of the three
                // flags, fall to PANEL_ITEM or TILE_ITEM.
                when {
                    feedItem.isItem && feedItem.isNote -> {
                        return if (viewModel.isStackedLayout) DEFAULT_ITEM else CHECKEDLIST_TILE_ITEM
                    }
                    feedItem.isItem && feedItem.isChecklist -> {
                        return if (viewModel.isStackedLayout) LIST_ITEM else LIST_TILE_ITEM
                    }
                    feedItem.isItem && feedItem.isRoll -> {
                        return if (viewModel.isStackedLayout) IMAGE_ITEM else ROLL_TILE_ITEM
                    }
                    else -> {
                        return if (viewModel.isStackedLayout) PANEL_ITEM else TILE_ITEM
                    }

                }
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Keeps maxPosition as the highest position ever bound. Binding 3, then 7, then 5 leaves
        // it at 7.
        if (viewModel.maxPosition < i) {
            viewModel.maxPosition = i
        }
        // Each branch casts the holder to the class that onCreateViewHolder creates for the same
        // type constant.
        when (getItemViewType(i)) {
            PANEL_ITEM, DEFAULT_ITEM, LIST_ITEM -> {
                val viewHolder = holder as GalleNexViewHolder2
                val feedItem = getItem(i)!!
                // Items whose token is in the view model's seenTokens get isInTrash set during
                // binding, before the card model is built from them. Nothing here ever sets the
                // flag back to false.
                if (viewHolder.viewModel.seenTokens?.contains(feedItem.token)!!) {
                    feedItem.isInTrash = true
                }
                // Stacked cards pass false as the fourth argument of GalleNexListItem, while the
                // tile branch below passes true.
                val cardItem = GalleNexListItem(
                    viewHolder.itemView.context,
                    feedItem,
                    feedItem.folder,
                    false,
                    viewHolder.uiStyle
                )
                // Only one setter applies, chosen by the binding class the stacked layout was
                // inflated into. Any other binding class gets no model but still has its pending
                // bindings executed.
                when (val presetBinding = viewHolder.binding) {
                    is ItemBindingBase -> {
                        presetBinding.setFolderModel(
                            cardItem
                        )
                    }
                    is ItemDetailsBinding2 -> {
                        presetBinding.setItemHandler(
                            cardItem
                        )
                    }
                    is SortSheetBindingBase -> {
                        presetBinding.setReactions(
                            cardItem
                        )
                    }
                    else -> {
                    }
                }
                // Running the pending bindings now applies the new model at once, instead of
                // waiting for the next frame.
                viewHolder.binding.executePendingBindings()
            }
            TILE_ITEM, CHECKEDLIST_TILE_ITEM, LIST_TILE_ITEM -> {
                val viewHolder = holder as GalleNexViewHolder
                val feedItem = getItem(i)!!
                if (viewHolder.viewModel.seenTokens?.contains(feedItem.token)!!) {
                    feedItem.isInTrash = true
                }
                // Cloning copies the container's current constraints, so a recycled holder still
                // carries the previous item's connections. Clearing the thumbnail and timer
                // anchors first stops an old anchor from staying alongside the new one.
                val constraintSet = ConstraintSet()
                constraintSet.clone(viewHolder.container)
                if (viewHolder.thumbnail != null) {
                    constraintSet.clear(viewHolder.thumbnail.getId(), 3)
                }
                if (viewHolder.timerView != null) {
                    constraintSet.clear(viewHolder.timerView.id, 6)
                }
                // Trending, suggestion, link and suggestion-trending items anchor the thumbnail to
                // highlightText, and they give the timer a target id of 0 rather than the
                // thumbnail. Every other item anchors the thumbnail to titleText and the timer to
                // the thumbnail.
                if (feedItem.isTrending || feedItem.isSuggestion || feedItem.isLinkItem || feedItem.isSuggestionTrending) {
                    // A connect is skipped when a view it needs is null, which leaves that cleared
                    // side unanchored.
                    if (viewHolder.thumbnail != null && viewHolder.highlightText != null) {
                        constraintSet.connect(
                            viewHolder.thumbnail.getId(),
                            3,
                            viewHolder.highlightText.getId(),
                            4
                        )
                    }
                    if (viewHolder.timerView != null) {
                        constraintSet.connect(viewHolder.timerView.id, 6, 0, 6)
                    }
                } else {
                    if (viewHolder.thumbnail != null && viewHolder.titleText != null) {
                        constraintSet.connect(
                            viewHolder.thumbnail.getId(),
                            3,
                            viewHolder.titleText.getId(),
                            4
                        )
                    }
                    if (viewHolder.timerView != null && viewHolder.thumbnail != null) {
                        constraintSet.connect(
                            viewHolder.timerView.id,
                            6,
                            viewHolder.thumbnail.getId(),
                            7
                        )
                    }
                }
                // The edited constraints are applied to the container once, after all clears and
                // connects are done.
                constraintSet.applyTo(viewHolder.container)
                viewHolder.cardItem =
                    GalleNexListItem(
                        viewHolder.itemView.context,
                        feedItem,
                        feedItem.folder,
                        true,
                        viewHolder.uiStyle
                    )
                // GalleNexItemMargins is built from the same context and item, and each tile
                // binding receives it as its second variable.
                val galleNexItemMargins = GalleNexItemMargins(
                    viewHolder.itemView.context,
                    feedItem
                )
                // The three branches match the binding classes inflated for TILE_ITEM,
                // CHECKEDLIST_TILE_ITEM and LIST_TILE_ITEM in onCreateViewHolder. An unmatched
                // binding gets no variables but is still executed.
                when (val binding = viewHolder.binding3) {
                    is FilterBindingBase -> {
                        binding.setGroupFilter(
                            viewHolder.cardItem
                        )
                        binding.setTypeFilter(galleNexItemMargins)
                    }
                    is UploadFrameBinding -> {
                        binding.setFolderState(viewHolder.cardItem)
                        binding.setFolderFilter(galleNexItemMargins)
                    }
                    is FrameBinding2 -> {
                        binding.setGroupItem(viewHolder.cardItem)
                        binding.setItemGroup(galleNexItemMargins)
                    }
                    else -> {
                    }
                }
                viewHolder.binding3.executePendingBindings()
            }
            // The image card skips the seenTokens check. It passes the holder's item as the last
            // argument instead of a UI style.
            IMAGE_ITEM -> {
                val galleNexImageViewHolder = holder as GalleNexImageViewHolder
                val feedItem = getItem(i)!!
                galleNexImageViewHolder.binding.setAuthor(
                    GalleNexCardItem(
                        galleNexImageViewHolder.itemView.context,
                        feedItem,
                        feedItem.folder,
                        galleNexImageViewHolder.item
                    )
                )
                galleNexImageViewHolder.binding.executePendingBindings()
            }
            ROLL_TILE_ITEM -> {
                val tileViewHolder = holder as GalleNexTileViewHolder
                val galleNexItem = getItem(i)!!
                // Both roll tile bindings get a GalleNexCardItem built the same way, and only the
                // setter differs. An unmatched binding is neither set nor executed.
                when (val presetBinding = tileViewHolder.binding) {
                    is FolderItemBinding6 -> {
                        presetBinding.setTagData(
                            GalleNexCardItem(
                                tileViewHolder.itemView.context,
                                galleNexItem,
                                galleNexItem.folder,
                                tileViewHolder.uiStyle
                            )
                        )
                        presetBinding.executePendingBindings()
                    }
                    is FeedItemBinding3 -> {
                        presetBinding.setCommentHandler(
                            GalleNexCardItem(
                                tileViewHolder.itemView.context,
                                galleNexItem,
                                galleNexItem.folder,
                                tileViewHolder.uiStyle
                            )
                        )
                        presetBinding.executePendingBindings()
                    }
                    else -> {
                    }
                }
            }
            FOOTER_ITEM -> {
                // The footer binds nothing while dateLabelState holds no value.
                val dateLabelState = viewModel.feedState.dateLabelState.value
                if (dateLabelState != null) {
                    val footerItemViewHolder = holder as FullSpanViewHolder
                    val showMore = viewModel.showMoreContent
                    val binding = footerItemViewHolder.binding
                    binding.clearSelection()
                    binding.setSelected(showMore)
                    binding.setViewModel(footerItemViewHolder.viewModel)
                    val resources = footerItemViewHolder.itemView.resources
                    var text = ""
                    // Three texts are possible. The more-content label is used while showMore is
                    // true, a refresh label with a time or date when the state is not archived,
                    // and the more-trending label when it is archived.
                    if (showMore) {
                        text = resources.getString(com.tallatia.tallatia.R.string.label_bubbling_up_more_content)
                    } else if (!dateLabelState.isArchived) {
                        val dateLabel = resources.getString(com.tallatia.tallatia.R.string.refresh_trending)
                        val todayLabel = resources.getString(com.tallatia.tallatia.R.string.label_landing_page_today)
                        val yesterdayLabel = resources.getString(com.tallatia.tallatia.R.string.label_yesterday)
                        val dateFormat = SimpleDateFormat("MMM d, yyyy hh:mm a")
                        val sb = StringBuilder()
                        sb.append(dateLabel)
                        sb.append(" ")
                        sb.append(
                            dateFormat.format(
                                Date(
                                    dateLabelState.timestamp
                                )
                            )
                        )
                        val sb2 = sb.toString()
                        text = if (!AppUtils.isBlank(sb2)) {
                            val dateText = sb2.replace(dateLabel + " ", "")
                            try {
                                val simpleDateFormat = SimpleDateFormat("MMM d, yyyy hh:mm a")
                                // formatDateLabel receives the date text and both labels. Its
                                // result must parse with the same pattern, otherwise the
                                // ParseException branch leaves the footer text empty.
                                val formatDateLabel = DateLabelState.formatDateLabel(
                                    dateText,
                                    todayLabel,
                                    yesterdayLabel
                                )
                                val parse = simpleDateFormat.parse(formatDateLabel)
                                val stripTime = AppUtils.stripTime(parse)
                                val stripTime2 = AppUtils.stripTime(Date())
                                val sb3 = StringBuilder()
                                // The parsed day is compared with today's stripped date, then with
                                // yesterday's. For example, if the refresh label were "Updated"
                                // and the today label "Today", a same-day timestamp gives "Updated
                                // today 09:05 PM". Any other day keeps the full dateText after the
                                // label.
                                if (stripTime != null && stripTime == stripTime2) {
                                    sb3.append(dateLabel)
                                    sb3.append(" ")
                                    sb3.append(todayLabel.lowercase(Locale.getDefault()))
                                    sb3.append(" ")
                                    sb3.append(SimpleDateFormat("hh:mm a").format(parse))
                                } else {
                                    val instance = Calendar.getInstance()
                                    // Adds -1 to Calendar field 5 of the current time, and the
                                    // stripped result is the day the yesterday branch compares
                                    // against.
                                    instance.add(5, -1)
                                    if (stripTime != null && stripTime == AppUtils.stripTime(instance.time)) {
                                        sb3.append(dateLabel)
                                        sb3.append(" ")
                                        sb3.append(yesterdayLabel.lowercase(Locale.getDefault()))
                                        sb3.append(" ")
                                        sb3.append(SimpleDateFormat("hh:mm a").format(parse))
                                    } else {
                                        sb3.append(dateLabel)
                                        sb3.append(" ")
                                        sb3.append(dateText)
                                    }
                                }
                                sb3.toString()
                            } catch (e: ParseException) {
                                // A parse failure is only logged, and the footer shows an empty
                                // title.
                                Log.e("yk.a", "failed to parse date $e")
                                ""
                            }
                        } else {
                            ""
                        }
                    } else {
                        text = resources.getString(com.tallatia.tallatia.R.string.label_more_trending_footer)
                    }
                    // The title is set directly on the view rather than through a binding
                    // variable, then the remaining variables are applied.
                    binding.titleText.text = text
                    binding.executePendingBindings()
                }
            }
            else -> {
            }
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        i: Int,
        list: MutableList<Any>
    ) {
        // An empty payload list asks for a full bind, which is handed to the two-argument
        // overload. Calls that carry payloads bind nothing here.
        if (list.isEmpty()) {
            onBindViewHolder(viewHolder, i)
        }
    }


    // Each view type maps to exactly one layout and holder class. The binding classes chosen here
    // are the ones the casts and binding branches in onBindViewHolder expect. Any unknown type,
    // including -1, gets a BaseViewHolder around an empty preference row.
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TILE_ITEM -> {
                val binding = DataBindingUtil.inflate<FilterBindingBase>(
                    LayoutInflater.from(viewGroup.context),
                    com.tallatia.tallatia.R.layout.tile_card_item_equal_height, viewGroup, false
                )
                // Only the tile layouts tag their root view with this string. Stacked rows and the
                // footer do not carry it.
                binding.root.tag = "staggeredGridDecoration"
                return GalleNexViewHolder(
                    binding,
                    viewModel,
                    layoutMode,
                    listener,
                    actions
                )
            }
            PANEL_ITEM -> return GalleNexViewHolder2(
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), com.tallatia.tallatia.R.layout.bubbling_up_item, viewGroup, false),
                viewModel,
                layoutMode,
                listener,
                actions
            )
            IMAGE_ITEM -> return GalleNexImageViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), com.tallatia.tallatia.R.layout.bubbling_up_roll, viewGroup, false),
                viewModel,
                layoutMode,
                listener,
                actions
            )
            DEFAULT_ITEM -> return GalleNexViewHolder2(
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), com.tallatia.tallatia.R.layout.bubbling_up_item_note, viewGroup, false),
                viewModel,
                layoutMode,
                listener,
                actions
            )
            LIST_ITEM -> return GalleNexViewHolder2(
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), com.tallatia.tallatia.R.layout.bubbling_up_item_checklist, viewGroup, false),
                viewModel,
                layoutMode,
                listener,
                actions
            )
            // The footer holder takes only the view model, which onBindViewHolder then sets on its
            // binding.
            FOOTER_ITEM -> return FullSpanViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), com.tallatia.tallatia.R.layout.refresh_trending, viewGroup, false),
                viewModel
            )
            LIST_TILE_ITEM -> {
                val binding = DataBindingUtil.inflate<FrameBinding2>(LayoutInflater.from(viewGroup.context), com.tallatia.tallatia.R.layout.tile_card_item_checklist_equal_height, viewGroup, false)
                binding.root.tag = "staggeredGridDecoration"
                return GalleNexViewHolder(
                    binding,
                    viewModel,
                    layoutMode,
                    listener,
                    actions
                )
            }
            // The roll tile holder is built without layoutMode, unlike the other card holders.
            ROLL_TILE_ITEM -> {
                val binding = DataBindingUtil.inflate<FolderItemBinding6>(LayoutInflater.from(viewGroup.context), com.tallatia.tallatia.R.layout.tile_roll_item_equal_height, viewGroup, false)
                binding.root.tag = "staggeredGridDecoration"
                return GalleNexTileViewHolder(
                    binding,
                    viewModel,
                    listener,
                    actions
                )
            }
            CHECKEDLIST_TILE_ITEM -> {
                val binding = DataBindingUtil.inflate<UploadFrameBinding>(LayoutInflater.from(viewGroup.context), com.tallatia.tallatia.R.layout.tile_card_item_note_equal_height, viewGroup, false)
                binding.root.tag = "staggeredGridDecoration"
                return GalleNexViewHolder(
                    binding,
                    viewModel,
                    layoutMode,
                    listener,
                    actions
                )
            }
            else -> return BaseViewHolder(
                ShortcutViewUtils.inflateItem(viewGroup, com.tallatia.tallatia.R.layout.list_item_preference_empty, viewGroup, false)
            )
        }
    }

    // View types returned by getItemViewType
    private companion object {
        const val PANEL_ITEM = 0
        const val DEFAULT_ITEM = 1
        const val LIST_ITEM = 2
        const val IMAGE_ITEM = 3
        const val TILE_ITEM = 4
        const val CHECKEDLIST_TILE_ITEM = 5
        const val LIST_TILE_ITEM = 6
        const val ROLL_TILE_ITEM = 7
        /**
         * FOOTER_ITEM is returned only for the padded last position. Any value outside these nine,
         * such as the -1 for a null item, ends in the else branches of onCreateViewHolder and
         * onBindViewHolder.
         */
        const val FOOTER_ITEM = 8
    }
}
