/*
 * Shows a paged list of suggested links with one footer row after them. getItemCount adds the
 * footer, and getItemViewType maps each position to a row code. onCreateViewHolder inflates the
 * binding and holder for that code, and onBindViewHolder fills it from the paged item, or from the
 * view model's sync flags for the footer. The shared view model also decides, through its
 * suggestion type and current folder, whether loaded links show as tiles or as list rows.
 */
package app.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemTouchListener
import app.folder.items.ItemCardModel
import app.folder.items.ItemHolder
import app.shortcuts.ShortcutViewUtils
import app.suggestions.SavedSuggestionItem
import app.suggestions.SuggestionCardItem
import app.suggestions.SuggestionViewHolder
import app.suggestions.SuggestionsListAdapter
import app.suggestions2.SuggestionsViewType
import app.ui.preferences2.BaseViewHolder
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.folderview.tile.ListItemViewHolder
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import app.databinding.SuggestionsBinding3 as ListItemSuggestionsFooterBinding
import app.databinding.FolderItemBinding4 as ListViewItemDataBindingBinding
import app.databinding.FilterBindingBase as TileCardItemEqualHeightBinding
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import androidx.paging.PagedListAdapter

/**
 * The diff callback matches rows by token and redraws a row when the two links differ by equals,
 * so a link that keeps its token but changes its fields is updated in place.
 */
class SuggestionsAdapter(
        val viewModel: SuggestionsViewModel,
        val listener: ItemTouchListener,
        val options: UiStyle,
        val spanCount: Int
) : PagedListAdapter<SuggestedLink, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<SuggestedLink>() {

            override fun areContentsTheSame(
                    oldItem: SuggestedLink,
                    newItem: SuggestedLink
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                    oldItem: SuggestedLink,
                    newItem: SuggestedLink
            ): Boolean {
                return oldItem.token == newItem.token
            }
        }
) {

    override fun getItemViewType(position: Int): Int {
        // The last position always belongs to the footer that getItemCount adds: with 5 loaded
        // links the count is 6, and position 5 returns 3 without calling getItem.
        if (position == itemCount - 1) {
            return 3
        }

        // getItem gives null for a position whose page is not loaded yet; that maps to -1, which
        // gets the empty preference layout and is never bound.
        val item = getItem(position)
        return if (item != null) {
            // List rows (2) are used only when showing a folder's suggestions and that folder's
            // display layout is the string "list"; any other type, a missing folder or another
            // layout gives tiles (1).
            if (viewModel.suggestionType == SuggestionsViewType.FOLDER && viewModel.currentFolder != null && viewModel.currentFolder!!.displayLayout == "list") {
                2
            } else {
                1
            }
        } else -1
    }

    override fun getItemCount(): Int {
        val count: Int = super.getItemCount()
        // One extra row for the footer when there are suggestions
        return if (count == 0) 0 else count + 1
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val filterBinding = TileCardItemEqualHeightBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                )
                // The tag marks the root view as a tile row, distinct from the list-row and footer
                // tags set below.
                filterBinding.root.tag = "staggeredGridDecoration"
                SuggestionsListAdapter(
                        filterBinding, viewModel, options, spanCount
                )
            }
            2 -> {
                val binding = ListViewItemDataBindingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                )
                binding.root.tag = "linearLayoutDecoration"
                ListItemViewHolder(
                        binding, listener, viewModel, spanCount
                )
            }
            3 -> {
                val binding = ListItemSuggestionsFooterBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                )
                binding.root.tag =
                    SuggestionViewHolder::class.java.name
                SuggestionViewHolder(binding, viewModel)
            }
            else -> BaseViewHolder(
                    ShortcutViewUtils.inflateItem(
                            parent, R.layout.list_item_preference_empty, parent, false
                    )
            )
        }
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {

        // The type is recomputed from the position, and each branch casts the holder to the class
        // that onCreateViewHolder made for that same code.
        val itemViewType: Int = getItemViewType(position)

        when (itemViewType) {
            1 -> {
                (holder as SuggestionsListAdapter).apply {
                    // Non-null here because type 1 is returned only for a loaded item.
                    val suggestedLink: SuggestedLink =
                            getItem(position)!!
                    // The presenter is stored on the holder and also set as the binding's group
                    // filter, while a second model wrapping the same link becomes the type filter.
                    presenter = SavedSuggestionItem(
                            holder.itemView.context,
                            suggestedLink,
                            viewModel.currentFolder,
                            themeConfig
                    )
                    host.setGroupFilter(presenter)
                    host.setTypeFilter(SuggestionCardItem(
                            holder.itemView.context, suggestedLink
                    ))
                    // Running the pending bindings now fills the views during this call rather
                    // than on the next frame, so a recycled row does not briefly show the previous
                    // link.
                    host.executePendingBindings()
                }
            }
            2 -> {
                (holder as ListItemViewHolder).apply {
                    val item: MyStuffItem =
                            getItem(position)!!
                    val context: Context = holder.itemView.context
                    binding.setItemState(ItemCardModel(context, item))
                }
            }
            3 -> {
                (holder as SuggestionViewHolder).apply {
                    // The footer has no paged item behind it; its model is rebuilt from the view
                    // model's current sync flags on every bind.
                    val dashboardItem = ItemHolder(
                            viewModel.suggestionsState.syncFlags
                    )
                    binding.setSuggestionItemViewModel(dashboardItem)
                    binding.executePendingBindings()
                }
            }
        }
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
    ) {
        // A non-empty payload list is ignored and the row keeps its current content; only a bind
        // with no payloads reaches the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }
}
