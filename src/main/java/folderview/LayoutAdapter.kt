/*
 * Turns the view model's mixed list of entries (items, Wrap rolls, sub-folders, ItemList folder
 * rows and FolderListItemType markers) into RecyclerView rows. getItemViewType maps each entry to
 * an integer type, using the folder's displayLayout, its gallery and trash state and the
 * wide-layout flag. onCreateViewHolder inflates the layout and holder for that type, and
 * onBindViewHolder works out the type again, casts the holder back and fills it from the same
 * position of model.items. Selection lives in selectionMode (0 or 1) and selectedItems, which is
 * shared by reference with a FolderViewModel; setSelectionMode and setFolder change this state and
 * redraw every row. Holders receive listener, the owner flag and layout settings when they are
 * created, so these must be in place before rows are first built.
 */
package folderview

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.tallatia.tallatia.common.layoutmanager.TallatiaEqualHeightsTileViewLayoutManager
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager
import com.tallatia.tallatia.mystuff.data.ActionType
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ItemList
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import androidx.viewbinding.ViewBindings
import app.folderview.tile.FolderViewArgs
import app.folderview.ui.AuthoredRollItemView
import app.folderview.ui.CheckableItem
import app.folderview.ui.FolderHeaderHolder
import app.folderview.ui.FolderItemHolder
import app.folderview.ui.FolderRollItemView
import app.folderview.ui.GridRollViewHolder
import app.folderview.ui.ItemCardPresenter
import app.folderview.ui.ListRollViewHolder
import app.folderview.ui.ThemedRollView
import app.roll.view.RollCheckClickListener
import app.roll.view.RollClickListener
import app.roll.view.RollItemClickListener
import app.roll.view.RollLongClickListener
import app.roll.view.RollSelectClickListener
import app.roll.view.RollViewHolder
import app.parcel.ActionRequest
import app.shortcuts.ShortcutViewUtils
import app.ui.common.ResourceUtils
import androidx.core.content.ContextCompat
import app.ui.preferences2.BaseViewHolder
import app.cards.ItemActionListener
import app.cards.ItemTouchListener
import app.about.ClickRouter
import app.data.folder.MultiEventCallback
import app.util.handler.HandlerQueue
import app.viewholders.MediaViewHolder
import app.viewholders.FolderWithSpecialInfo
import app.folders.FolderRowModel
import app.folders.SpecialFolderStyle
import app.folderview.FolderDimensions
import app.folderview.FolderFragment as FolderEventHandler
import app.databinding.FolderInfoHeaderBinding as ListHeaderFolderInfoBinding
import app.databinding.HomeFolderItemBinding as ListItemHomeTitleBinding
import app.databinding.FolderItemBinding7 as ListItemSpecialFolderTitleBinding
import app.databinding.FolderItemBinding3 as ListViewFolderBinding
import app.databinding.ContentViewBinding as ListViewSortLineBinding
import app.databinding.FontTextBinding3 as StickyHeaderFoldersBinding
import app.databinding.ListRowBinding as StickyHeaderItemsBinding
import app.databinding.TileCardBinding as TileCardItemBinding
import app.databinding.TileCardBinding2 as TileCardItemChecklistBinding
import app.databinding.FilterSheetBindingBase as TileCardItemFileBinding
import app.databinding.FilterSheetBindingBase as TileCardItemLinkBinding
import app.databinding.TileCardBinding5 as TileCardItemNoteBinding
import app.databinding.FilterSheetBindingBase as TileCardItemPhotoBinding
import app.databinding.FilterSheetBindingBase as TileCardItemVideoBinding
import app.databinding.TileRollItemBinding
import app.databinding.FolderItemBinding6 as TileRollItemWideBinding
import logging.Logger2
import util.AppUtils
import util.ItemType
import app.models.User

/**
 * RecyclerView Adapter that supports presenting either items or rolls within either a grid,
 * list, or gallery layout. The view holders present item and roll data according to the
 * folder's layout.
 */
class LayoutAdapter(
    val model: BaseFolderViewModel,
    val uiStyle: UiStyle,
    val thumbnailLoader: FolderDimensions,
    val dragCallback: ItemTouchListener?,
    val eventHandler: FolderEventHandler?,
    val isWideLayout: Boolean,
    var showEmptyView: Boolean,
    var isFolderOwner: Boolean,
    var spanCount: Int,
    val isTablet: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared with a FolderViewModel, because init assigns the model's own list, so selections made
     * on either side are seen by both. Bind code calls contains() on it to set each entry's
     * isSelected, setSelectionMode(false) clears it in place, and notifyItemCountChanged reads its
     * size and needs it non-null. With any other model it stays null, and every item and roll card
     * binds unselected.
     */
    @Deprecated("")
    @JvmField
    var selectedItems: MutableList<Any>? = null
    /**
     * Passed to item, roll, folder and header holders when onCreateViewHolder builds them, and
     * read again on bind by the folder info header, the half-empty view and the special folder
     * title. Holders built before it is assigned keep the value they got. The half-empty view's
     * bind dereferences it with !!, so it must be set before such a row is bound.
     */
    @JvmField
    var listener: FolderListener? = null
    /**
     * 0 for normal browsing and 1 while selecting. Each bind copies it into the holder's viewMode,
     * which drives check boxes, click listeners, tile dividers and whether header controls are
     * enabled.
     */
    @Deprecated("")
    var selectionMode: Int = 0

    /**
     * A getter, not a stored value: every read fetches model.actionRequest, so a holder gets the
     * request that is current when it is created or bound.
     */
    @Deprecated("")
    val tagManager: ActionRequest? get() = model.actionRequest
    /**
     * Set from the FolderViewModel's divider flag in init and read only when binding the folder
     * info header, where true collapses the folder description and false expands it.
     */
    @Deprecated("")
    var showDivider = false
    /**
     * Set to the adapter position of the folder info header each time that row is bound.
     */
    var headerWidth = 0
    /**
     * Handed to SpecialFolderHolder only when a half-empty row's holder is created, so changing it
     * later does not reach holders already built.
     */
    var showHeader = false
    /**
     * Overwritten by each type lookup that succeeds. onBindViewHolder triggers one lookup per
     * bind, so it holds the type of the most recently queried position rather than that of any
     * fixed row. Lookups that end in -1 leave it unchanged.
     */
    var viewType = 0

    init {
        // Starts in selection mode when the view model reports the selection as already open.
        selectionMode = if (model.selectionOpen) 1 else 0
        // Stable ids let RecyclerView match rows across notifyDataSetChanged by getItemId rather
        // than by position. The flag has to be set before any observer registers, which is why the
        // call sits in init.
        this.setHasStableIds(true)

        // Only a FolderViewModel supplies a selection list and a divider flag. With other models
        // selectedItems stays null and showDivider stays false.
        if (model is FolderViewModel) {
            selectedItems = model.selectedItems
            showDivider = model.isDividerEnabled
        }
    }

    /**
     * The rows come from the view model's folder; this takes the owner flag of a newly loaded
     * [folder] and redraws the list.
     */
    fun setFolder(folder: Folder2?) {
        // A null folder counts as not owned. The flag reaches holders only when obtainItem,
        // obtainRoll or the type-12 case creates them.
        isFolderOwner = folder?.isOwner() == true
        notifyDataSetChanged()
    }

    fun setSelectionMode(isSelecting: Boolean) {
        // Entering selection sets mode 1 and keeps whatever the shared list already holds.
        if (isSelecting) {
            this.selectionMode = 1
        } else {
            this.selectionMode = 0
            // Leaving selection empties the shared list in place, so the view model's list is
            // emptied too. A null list, as with a model that is not a FolderViewModel, is skipped.
            if (this.selectedItems != null) {
                selectedItems!!.clear()
            }
        }
        // A full refresh is needed because every visible holder copies selectionMode only when it
        // is bound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        var count = 0
        // If reading the items fails, the failure is logged and the list reports 0 rows rather
        // than breaking layout.
        try {
            count = model.items.size
        } catch (e: Exception) {
            Logger2.logException("Exception caught returning item count in LayoutAdapter", e)
        }
        return count
    }

    override fun getItemId(position: Int): Long {
        // The Int parameter is shadowed by a Long copy that doubles as the result. An entry of a
        // type not matched below, or a position out of range, keeps its position as its id; for
        // example, an unlisted entry at position 4 gets id 4.
        var position: Long = position.toLong()
        val item: Any?
        if (position > -1 && position < model.items.size) {
            item = model.items.get(position.toInt())
            if (item is SuggestedLink) {
                position = item.hashCode().toLong()
            } else if (item is Folder2) {
                position = item.hashCode().toLong()
            } else if (item is ItemList) {
                position = item.hashCode().toLong()
            } else if (item is Wrap) {
                position = item.hashCode().toLong()
            } else if (item is FolderListItemType) {
                // A marker's id is its enum ordinal, so each marker keeps the same id wherever it
                // sits in the list.
                position = item.ordinal.toLong()
            } else if (item is MyStuffItem) {
                position = item.hashCode().toLong()
            }
        }
        return position
    }

    /**
     * Derives the type from the entry's class and, for items and rolls, from the folder's layout.
     * Example: a note in a folder whose displayLayout is "list", on a non-wide layout, skips the
     * tile branch and returns 6; the same note on a wide layout returns 2. Any failure, such as an
     * index out of range, is logged and gives -1. For -1, onCreateViewHolder makes an empty holder
     * and onBindViewHolder does nothing.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            val group = model
            val item = group.items[position]
            if (item is Wrap) {
                // Rolls wrapped in Wrap get 13 on a non-wide layout in a list folder, and are then
                // bound field by field in a RollViewHolder. Every other case, wide layouts in list
                // folders included, gets 11.
                if (!this.isWideLayout) {
                    val folder = group.folder
                    if (folder != null && folder.displayLayout == "list") {
                        viewType = 13
                        return viewType
                    }
                }
                viewType = 11
                return viewType
            } else if (item is MyStuffItem) {
                // Through the getter, which detects the type on first read: the bare field is still null for an item
                // just fetched, and its row was laid out with no card (and kept so until the next change of the list).
                val type = item.getItemType() ?: return -1
                val folder = group.folder
                // The tile branch is tested first, so a wide layout shows tile cards even when the
                // folder's displayLayout is "list". A gallery folder that is trashed, or has a
                // trashed ancestor, also uses tiles, as does any folder whose displayLayout is
                // "grid".
                if (this.isWideLayout
                    || (folder != null
                            && folder.isTrashedOrInAncestor(group.getSpecialFolders())
                            && folder.isGalleryView)
                    || (folder != null && folder.displayLayout == "grid")
                ) {
                    // Tile cards
                    when (type) {
                        ItemType.CHECKLIST -> {
                            viewType = 4
                            return viewType
                        }

                        ItemType.NOTE -> {
                            // item.loadNote() runs as a side effect of the type lookup. Because
                            // onBindViewHolder calls this method again, it also runs on every bind
                            // of a tile note.
                            item.loadNote()
                            viewType = 2
                            return viewType
                        }

                        ItemType.ROLL -> {
                            // Rolls stored as MyStuffItem get the grid roll tile, which is a
                            // different type from the Wrap rolls handled above.
                            viewType = 10
                            return viewType
                        }

                        else -> {
                            // Every item type not listed above shares type 1, the generic tile
                            // card layout.
                            viewType = 1
                            return viewType
                        }
                    }
                } else if (folder != null && folder.displayLayout == "list") {
                    // List folders map checklist, note, roll and every other item type to 7, 6, 12
                    // and 5, and onCreateViewHolder inflates each of these from its own list
                    // layout.
                    when (type) {
                        ItemType.CHECKLIST -> {
                            viewType = 7
                            return viewType
                        }

                        ItemType.NOTE -> {
                            viewType = 6
                            return viewType
                        }

                        ItemType.ROLL -> {
                            viewType = 12
                            return viewType
                        }

                        else -> {
                            viewType = 5
                            return viewType
                        }
                    }
                } else if (folder != null && folder.isGalleryView) {
                    // A gallery folder reaching this point is not in the trash, since that case
                    // went to tiles above. It gets cards only when canSortItems allows: 9 for
                    // rolls and 8 for other items. Otherwise -1 leaves the row empty.
                    if (folder.canSortItems(group.getSpecialFolders())) {
                        if (type == ItemType.ROLL) {
                            viewType = 9
                            return viewType
                        }
                        viewType = 8
                        return viewType
                    }
                    return -1
                }
                // A null folder, or a layout that is none of grid, list or gallery, also gives -1.
                return -1
            } else if (item is Folder2) {
                // Sub-folders and folder rows have fixed types whatever the layout.
                viewType = 21
                return viewType
            } else if (item is ItemList) {
                viewType = 18
                return viewType
            } else if (item is FolderListItemType) {
                // Each marker value listed here maps to its own fixed type, and any other marker
                // value falls through to -1.
                if (item == FolderListItemType.INITIAL_FOLDER_MARGIN) {
                    viewType = 15
                    return viewType
                } else if (item == FolderListItemType.ITEMS_BOTTOM_MARGIN) {
                    viewType = 14
                    return viewType
                } else if (item == FolderListItemType.FOLDER_HEADER) {
                    viewType = 19
                    return viewType
                } else if (item == FolderListItemType.ITEM_HEADER) {
                    viewType = 20
                    return viewType
                } else if (item == FolderListItemType.SORT_DIVIDER_LINE) {
                    viewType = 22
                    return viewType
                } else if (item == FolderListItemType.DIVIDER) {
                    viewType = 16
                    return viewType
                } else if (item == FolderListItemType.HALF_EMPTY_VIEW) {
                    viewType = 17
                    return viewType
                } else if (item == FolderListItemType.SPECIAL_FOLDER_TITLE) {
                    viewType = 23
                    return viewType
                }
            }
            return -1
        } catch (e: Exception) {
            Logger2.logException("Exception caught getting view type ", e)
        }
        return -1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the current entry rather than read from the holder. The
        // holder is then cast to the class onCreateViewHolder builds for that type, so the entry
        // and the holder at this position must still agree.
        val viewType = this.getItemViewType(position)

        when (viewType) {
            // Tile item cards. The item's token is tagged on the root under should_highlight_item,
            // and a new ItemCardPresenter is built on each bind so a recycled holder does not keep
            // the previous item's presenter.
            1, 2, 3, 4 -> {
                val ih: FolderItemHolder = viewHolder as FolderItemHolder
                val item = this.model.items[position] as MyStuffItem
                val group: Folder2? = this.model.folder
                val folderToken = item.token
                val rootView: View = ih.itemView
                rootView.setTag(R.id.should_highlight_item, folderToken)
                ih.presenter =
                    ItemCardPresenter(rootView.context, item, group, ih.uiStyle)
                val checkModel = ThemedRollView(rootView.context)
                val binding = ih.binding
                // Every tile binding gets the same presenter and theme; the branches differ only
                // in the binding class whose setters are called.
                when (binding) {
                    is TileCardItemLinkBinding -> {
                        binding.setPresenter(ih.presenter)
                        binding.setTheme(checkModel)
                    }
                    is TileCardItemPhotoBinding -> {
                        binding.setPresenter(ih.presenter)
                        binding.setTheme(checkModel)
                    }
                    is TileCardItemVideoBinding -> {
                        binding.setPresenter(ih.presenter)
                        binding.setTheme(checkModel)
                    }
                    is TileCardItemFileBinding -> {
                        binding.setPresenter(ih.presenter)
                        binding.setTheme(checkModel)
                    }
                    is TileCardItemBinding -> {
                        binding.setPresenter(ih.presenter)
                        binding.setTheme(checkModel)
                    }
                    is TileCardItemNoteBinding -> {
                        binding.setPresenter(ih.presenter)
                        binding.setTheme(checkModel)
                    }
                    is TileCardItemChecklistBinding -> {
                        binding.setPresenter(ih.presenter)
                        binding.setTheme(checkModel)
                    }
                }
                // executePendingBindings applies the new presenter at once rather than on the next
                // frame, so a recycled card does not briefly show the old item's content.
                binding.executePendingBindings()
            }

            5, 6, 7, 8 -> {
                val holder: ItemCardViewHolder = viewHolder as ItemCardViewHolder
                val group: Folder2? = this.model.folder
                // The holder keeps its previous folder when the model has none, and holder.folder
                // is read below in either case.
                if (group != null) {
                    holder.folder = group
                }
                // Reordering is allowed only outside the trash and, on tablets, only in group
                // folders. In those cases the folder itself decides through canReorderItems.
                if (!holder.folder.isTrashedOrInAncestor(holder.specialFolders)
                    && (!holder.isTablet || holder.folder.isGroupFolder)
                ) {
                    holder.canReorder = holder.folder.canReorderItems()
                } else {
                    holder.canReorder = false
                }
                // The action request is fetched fresh through tagManager on each bind.
                holder.selectionState = tagManager
                holder.displayMode = this.selectionMode
                // In selection mode the tile shows a divider, and the disabled overlay follows the
                // holder's pending state. Otherwise both are off. updateTileSize runs after each
                // change of showDivider.
                if (holder.displayMode == 1) {
                    val sizing = holder.gridSizing
                    sizing.showDivider = true
                    sizing.updateTileSize()
                    holder.setDisabledViewVisible(holder.isPending)
                } else {
                    val sizing = holder.gridSizing
                    sizing.showDivider = false
                    sizing.updateTileSize()
                    holder.setDisabledViewVisible(false)
                }
                val item: MyStuffItem = this.model.items[position] as MyStuffItem
                // isSelected is set from whether the shared selection list holds this entry,
                // before bindItemContent is handed the item.
                item.isSelected = selectedItems != null
                        && selectedItems!!.contains(model.items[position])
                holder.bindItemContent(this.model.items[position] as MyStuffItem)
            }

            9 -> {
                // Gallery rolls of MyStuffItem type share RollViewHolder with types 12 and 13, and
                // a null selection list counts as unselected.
                val item1 = this.model.items[position] as MyStuffItem
                val isSelected = this.selectedItems?.contains(model.items[position])
                item1.isSelected = isSelected ?: false

                val rvh: RollViewHolder = viewHolder as RollViewHolder
                rvh.viewMode = this.selectionMode
                val sp = rvh.gridSizing
                if (this.selectionMode == 1) {
                    sp.showDivider = true
                    sp.updateTileSize()
                } else {
                    sp.showDivider = false
                    sp.updateTileSize()
                }
                rvh.selectionState = tagManager
                val group1: Folder2? = this.model.folder
                if (group1 != null) {
                    // isTrashed is recomputed only when the model has a folder; otherwise the
                    // holder keeps its last folder and flag.
                    rvh.folder = group1
                    rvh.isTrashed = group1.isTrashedOrInAncestor(rvh.specialFolders)
                }
                rvh.bindRoll(this.model.items[position] as MyStuffItem)
            }

            10 -> {
                // Grid roll tiles. The root is tagged with the roll's token, and whichever binding
                // class is present gets a FolderRollItemView, applied at once with
                // executePendingBindings.
                val rh: GridRollViewHolder = viewHolder as GridRollViewHolder
                val savedRoll = model.items[position] as MyStuffItem
                val rParentFolder: Folder2? = this.model.folder
                val rfolderId = savedRoll.token
                val itemView = rh.itemView
                itemView.setTag(R.id.should_highlight_item, rfolderId)
                val binding = rh.binding
                val uiStyle = rh.uiStyle
                if (binding is TileRollItemWideBinding) {
                    binding.setRoll(
                        FolderRollItemView(itemView.context, savedRoll, rParentFolder, uiStyle)
                    )
                    binding.executePendingBindings()
                } else if (binding is TileRollItemBinding) {
                    binding.setRoll(
                        FolderRollItemView(itemView.context, savedRoll, rParentFolder, uiStyle)
                    )
                    binding.executePendingBindings()
                }
            }

            11 -> {
                // Wrap rolls outside list folders use the same tile bindings as type 10, but
                // receive an AuthoredRollItemView built from the Wrap.
                val lh: ListRollViewHolder = viewHolder as ListRollViewHolder
                val roll = model.items[position] as Wrap
                val group: Folder2? = this.model.folder
                val rollId = roll.token
                val itemView = lh.itemView
                itemView.setTag(R.id.should_highlight_item, rollId)
                val binding = lh.binding
                val uiStyle = lh.uiStyle
                if (binding is TileRollItemWideBinding) {
                    binding.setRoll(
                        AuthoredRollItemView(itemView.context, roll, group, uiStyle)
                    )
                    binding.executePendingBindings()
                } else if (binding is TileRollItemBinding) {
                    binding.setRoll(
                        AuthoredRollItemView(itemView.context, roll, group, uiStyle)
                    )
                    binding.executePendingBindings()
                }
            }

            12 -> {
                // List-folder rolls of MyStuffItem type, bound through the same RollViewHolder
                // steps as type 9.
                val item1 = this.model.items[position] as MyStuffItem
                val isSelected = this.selectedItems?.contains(model.items[position]) ?: false
                item1.isSelected = isSelected
                val rvh: RollViewHolder = viewHolder as RollViewHolder
                rvh.viewMode = this.selectionMode
                val sp = rvh.gridSizing
                if (this.selectionMode == 1) {
                    sp.showDivider = true
                    sp.updateTileSize()
                } else {
                    sp.showDivider = false
                    sp.updateTileSize()
                }
                val group1: Folder2? = this.model.folder
                if (group1 != null) {
                    rvh.folder = group1
                    rvh.isTrashed = group1.isTrashedOrInAncestor(rvh.specialFolders)
                }
                rvh.selectionState = tagManager
                rvh.bindRoll(this.model.items[position] as MyStuffItem)
            }

            13 -> {
                // Wrap rolls in list folders are bound here step by step rather than through
                // bindRoll. Later steps read the results of earlier ones: isTrashed must be set
                // from the folder before setSubtitleFlag uses it, and item must hold the Wrap
                // before the draft banner check at the end reads it.
                val roller: Wrap = model.items[position] as Wrap
                val selR: Boolean =
                    selectedItems != null && selectedItems!!.contains(model.items[position])
                roller.isSelected = selR
                val prvh: RollViewHolder = viewHolder as RollViewHolder
                prvh.viewMode = selectionMode
                val s = prvh.gridSizing
                if (selectionMode == 1) {
                    s.showDivider = true
                    s.updateTileSize()
                } else {
                    s.showDivider = false
                    s.updateTileSize()
                }
                prvh.selectionState = tagManager
                val group1: Folder2? = model.folder
                if (group1 != null) {
                    prvh.folder = group1
                    prvh.isTrashed = group1.isTrashedOrInAncestor(prvh.specialFolders)
                }
                val sRollGid = roller.token
                val viewR = prvh.itemView
                // Tagged with the roll's token under should_highlight_item, as the tile cards are.
                viewR.setTag(R.id.should_highlight_item, sRollGid)
                prvh.spanCount = 0
                roller.setSubtitleFlag(prvh.isTrashed)
                prvh.item = roller
                // roll is cleared because the entry here is a Wrap, held in item.
                prvh.roll = null
                prvh.setActiveAlpha(prvh.viewMode == 2)
                prvh.bindFolderName(roller.subtitle)
                prvh.detailsText?.visibility = View.GONE
                val draftDate: String? = roller.draftDate
                val dateText = prvh.dateText
                // Each optional text is hidden first and shown again only when its value is not
                // blank, so a recycled row drops the previous roll's date or description.
                if (dateText != null) {
                    dateText.visibility = View.GONE
                    if (AppUtils.isNotBlank(draftDate)) {
                        dateText.visibility = View.VISIBLE
                        dateText.setTextAndTimer(draftDate)
                    }
                }
                prvh.applyFadedStyle()
                val description = roller.description
                val subTitleText = prvh.subTitleText
                if (subTitleText != null) {
                    subTitleText.visibility = View.GONE
                    if (AppUtils.isNotBlank(description)) {
                        subTitleText.visibility = View.VISIBLE
                        subTitleText.text = description
                    }
                }
                // Authored rolls hide the countdown banner. Other rolls show it, with text colours
                // applied, when startCountdown on the draft date returns true, and hide it
                // otherwise. The banner's text, background and colour are set again at the end of
                // this case.
                if (!roller.isAuthoredRoll
                    && prvh.bannerText.startCountdown(roller.draftDate)
                ) {
                    prvh.applyTextColors()
                } else {
                    prvh.bannerText.visibility = View.GONE
                }
                prvh.bindImage(roller.imageInfo)
                prvh.updateBannerMargin()
                // Author avatars appear only in group folders. An active author gets their own
                // avatar; any other author gets the standard placeholder image and the former-user
                // string. The name is shown on phones, or on tablets when hasFavorite() is true.
                if (prvh.folder.isGroupFolder) {
                    val author = roller.creatorInfo
                    val isActiveUser = author.isActiveUser
                    val isTablet = prvh.isTablet
                    if (isActiveUser) {
                        if (prvh.avatarImage != null) {
                            prvh.loadAvatar(author.avatarThumbUrl)
                            prvh.avatarImage.visibility = View.VISIBLE
                        }
                        val avatarName = prvh.avatarName
                        if (avatarName != null
                            && (!isTablet || prvh.hasFavorite())
                        ) {
                            avatarName.text = author.name
                            avatarName.visibility = View.VISIBLE
                            prvh.loadAvatar(author.avatarThumbUrl)
                        }
                    } else {
                        val avatarImage = prvh.avatarImage
                        if (avatarImage != null) {
                            avatarImage.visibility = View.VISIBLE
                            avatarImage.setImageResource(R.drawable.circle_user_standard_with_white_bg)
                        }
                        val avatarName = prvh.avatarName
                        if (avatarName != null
                            && (!isTablet || prvh.hasFavorite())
                        ) {
                            avatarName.visibility = View.VISIBLE
                            avatarName.text = avatarName.resources.getString(
                                R.string.reactions_former_user_name
                            )
                            prvh.avatarImage
                                ?.setImageResource(R.drawable.circle_user_standard_with_white_bg)
                        }
                    }
                } else {
                    prvh.avatarName?.visibility = View.GONE
                    prvh.avatarImage?.visibility = View.GONE
                }
                prvh.bindEmojiIcon(roller)
                prvh.setFavorite(roller.isFavorite)
                prvh.toggleSelection()
                prvh.setTitle(roller.title)
                // The comment count is hidden for rolls in the trash, or when
                // shouldHideCommentGroup says so.
                if (!roller.isInTrash && !prvh.shouldHideCommentGroup(roller)) {
                    prvh.commentGroup.setCommentCount(roller.commentCount())
                } else {
                    prvh.commentGroup.visibility = View.GONE
                }
                if (prvh.hasItemCardMargin()) {
                    // applyConstraints runs only for cards that have item-card margins.
                    prvh.applyConstraints(
                        prvh.folder,
                        roller
                    )
                }
                prvh.bindReactionsLayout(roller)
                // The details icon, when present, gets a RollClickListener for this Wrap on each
                // bind.
                prvh.detailsIcon?.setOnClickListener(
                    RollClickListener(prvh, roller)
                )
                // In selection mode a tap goes to RollSelectClickListener, the check box handles
                // its own tap and long press is removed. The key_multi_select_unselected tag
                // stores the inverse of the selection. In normal mode tap and long press get their
                // listeners back, and the check box is hidden and unchecked, so a recycled row
                // carries no stale check.
                if (prvh.viewMode == 1) {
                    prvh.checkIcon.visibility = View.INVISIBLE
                    prvh.checkBox.visibility = View.VISIBLE
                    if (roller.isSelected) {
                        prvh.checkBox.isChecked = true
                        viewR.setTag(R.id.key_multi_select_unselected, java.lang.Boolean.FALSE)
                    } else {
                        prvh.checkBox.isChecked = false
                        viewR.setTag(R.id.key_multi_select_unselected, java.lang.Boolean.TRUE)
                    }

                    viewR.setOnClickListener(
                        RollSelectClickListener(prvh)
                    )
                    prvh.checkBox.setOnClickListener(
                        RollCheckClickListener(prvh, roller)
                    )
                    viewR.setOnLongClickListener(null)
                } else {
                    prvh.checkIcon.visibility = View.VISIBLE
                    viewR.setOnClickListener(
                        RollItemClickListener(prvh, roller)
                    )
                    viewR.setOnLongClickListener(
                        RollLongClickListener(prvh)
                    )
                    prvh.checkBox.visibility = View.GONE
                    prvh.checkBox.isChecked = false
                    // With card margins, a light theme in the less colourful style gets a white
                    // bordered background plus the faded border; a dark theme or the other style
                    // gets black.
                    if (prvh.hasItemCardMargin()) {
                        val containerContext = prvh.container.context
                        val rollUiStyle = prvh.uiStyle
                        if (!rollUiStyle.isDarkThemeEnabled(containerContext) && rollUiStyle.isLessColorful) {
                            prvh.container.setBackgroundResource(R.drawable.shape_rectangle_white_stroke_borders)
                            prvh.applyFadedStyleBorder()
                        } else {
                            prvh.container.setBackgroundColor(
                                ContextCompat.getColor(prvh.container.context, R.color.black)
                            )
                        }
                    }
                }
                val currentRoll = prvh.item
                // A cloned roll shows the draft banner with black text. Otherwise the banner gets
                // the new-banner background and label, and keeps the visibility decided by the
                // countdown step above.
                if (currentRoll != null && currentRoll.isCloned) {
                    prvh.bannerText.visibility = View.VISIBLE
                    prvh.bannerText.setText(R.string.label_draft)
                    prvh.bannerText.setBackgroundResource(R.drawable.draft_banner)
                    prvh.bannerText.setTextColor(
                        ContextCompat.getColor(prvh.bannerText.context, android.R.color.black)
                    )
                } else {
                    prvh.bannerText.setBackgroundResource(R.drawable.new_banner)
                    prvh.bannerText.setText(R.string.label_new)
                    prvh.bannerText.setTextColor(
                        ContextCompat.getColor(prvh.bannerText.context, android.R.color.white)
                    )
                }
            }

            15 -> {
                // Folder info header at the top of the list.
                this.headerWidth = viewHolder.getAdapterPosition()
                val initialHolder: FolderInfoHolder = viewHolder as FolderInfoHolder
                initialHolder.viewMode = this.selectionMode
                // The overlay and padding flags come from the model on each bind, so changes there
                // reach this header at its next bind.
                val wide = model.showOverlay
                val tablet = model.hasPadding
                val toolBarPadding = model.toolbarPadding
                initialHolder.showOverlay = wide
                initialHolder.hasPadding = tablet
                initialHolder.padding = toolBarPadding
                val group1: Folder2? = this.model.folder
                val userPrefs = listener
                initialHolder.folder = group1
                initialHolder.presenter = userPrefs
                val binding = initialHolder.binding
                // Everything except the description width needs a folder; with none, the header
                // keeps its previous contents.
                if (group1 != null) {
                    val itemView = initialHolder.itemView
                    val headerModel = FolderRowModel(
                        itemView.context,
                        initialHolder.uiStyle,
                        initialHolder.specialFolders,
                        group1,
                        initialHolder.viewMode
                    )
                    // The same FolderRowModel feeds both the options menu and the header binding.
                    binding.rollsFoldersOptionsMenu.setUiHelper(headerModel)
                    binding.setModel(headerModel)
                    // The root folder shows its bare name, and any other folder's name goes
                    // through the folder_header_folder_name format string.
                    if (initialHolder.folder.isRootFolder) {
                        binding.folderHeaderNameTextview.text = initialHolder.folder.name
                    } else {
                        binding.folderHeaderNameTextview.text =
                            itemView.resources.getString(
                                R.string.folder_header_folder_name,
                                initialHolder.folder.name
                            )
                    }
                    // Branded folders show the logo, get a larger minimum height and bottom
                    // padding, and let the title run to the parent's end. Unbranded folders hide
                    // the logo, drop the minimum height and end the title 10 dp before the options
                    // menu. Each ConstraintSet clones the layout's current constraints, so only
                    // the title's END constraint changes.
                    if (initialHolder.folder.hasCustomBranding()) {
                        binding.folderCustomBrandsContainerLayout.visibility = View.VISIBLE
                        binding.folderCustomBrandsContainerLayout.setImageWidthHeightListener(
                            MultiEventCallback(12, initialHolder)
                        )
                        binding.folderCustomBrandsContainerLayout.loadImage(
                            initialHolder.folder.branding.logoUrl
                        )
                        binding.folderInfoParentLayout.setMinHeight(
                            itemView.resources
                                .getDimensionPixelOffset(R.dimen.list_header_folder_info_branding_min_height)
                        )
                        binding.mainContainer.setPadding(
                            binding.mainContainer.paddingLeft,
                            binding.mainContainer.paddingTop,
                            binding.mainContainer.paddingRight,
                            itemView.resources
                                .getDimensionPixelOffset(R.dimen.list_header_folder_info_branding_bottom_padding)
                        )

                        val baseline = ConstraintSet()
                        baseline.clone(binding.folderInfoParentLayout)
                        baseline.clear(
                            binding.folderHeaderNameTextview.id,
                            ConstraintSet.END
                        )
                        baseline.connect(
                            binding.folderHeaderNameTextview.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END
                        )
                        baseline.applyTo(binding.folderInfoParentLayout)
                    } else {
                        binding.folderCustomBrandsContainerLayout.visibility = View.GONE
                        binding.folderInfoParentLayout.setMinHeight(0)
                        binding.mainContainer.setPadding(
                            binding.mainContainer.paddingLeft,
                            binding.mainContainer.paddingTop,
                            binding.mainContainer.paddingRight,
                            itemView.resources
                                .getDimensionPixelOffset(R.dimen.fragment_folder_header_bottom_padding)
                        )

                        val baseline = ConstraintSet()
                        baseline.clone(binding.folderInfoParentLayout)
                        baseline.clear(
                            binding.folderHeaderNameTextview.id,
                            ConstraintSet.END
                        )
                        baseline.connect(
                            binding.folderHeaderNameTextview.id,
                            ConstraintSet.END,
                            binding.rollsFoldersOptionsMenu.id,
                            ConstraintSet.START,
                            AppUtils.dpToPx(10f)
                        )
                        baseline.applyTo(binding.folderInfoParentLayout)
                    }

                    // The folder description goes into apiResponseErrorTextview, which is hidden
                    // when the description is blank.
                    if (AppUtils.isBlank(initialHolder.folder.description)) {
                        binding.apiResponseErrorTextview.visibility = View.GONE
                    } else {
                        binding.apiResponseErrorTextview.visibility = View.VISIBLE
                        binding.apiResponseErrorTextview.text = initialHolder.folder.description
                    }

                    // The favorite toggle is visible only for group folders, and it is activated
                    // when notifications are not muted.
                    if (initialHolder.folder.isGroupFolder) {
                        binding.favoriteToggleImageview.visibility = View.VISIBLE
                    } else {
                        binding.favoriteToggleImageview.visibility = View.GONE
                    }
                    binding.favoriteToggleImageview.isActivated =
                        !initialHolder.folder.isNotificationsMuted

                    // The comment container is activated when the folder has at least one comment.
                    val commented = initialHolder.folder.commentCount > 0
                    binding.commentContainer.isActivated = commented
                    initialHolder.setFavorite(initialHolder.folder.isFavorite)
                    // The permission image container is hidden when the folder or an ancestor is
                    // in the trash.
                    if (initialHolder.folder.isTrashedOrInAncestor(initialHolder.specialFolders)) {
                        binding.permissionImageContainerLayout.visibility = View.GONE
                    } else {
                        binding.permissionImageContainerLayout.visibility = View.VISIBLE
                    }
                    // Header controls are enabled only outside selection mode, when viewMode is 0.
                    binding.rollsFoldersOptionsMenu.isEnabled = initialHolder.viewMode == 0
                    binding.favoriteToggleImageview.isEnabled = initialHolder.viewMode == 0

                    // The top padding clears the toolbar. It is toolbar_height alone, or
                    // toolbar_height plus the model's toolbar padding when the overlay or padding
                    // flag is set; for example, 56 px and 24 px give 80 px.
                    if (!initialHolder.showOverlay && !initialHolder.hasPadding) {
                        binding.mainContainer.setPadding(
                            itemView.paddingLeft,
                            itemView.context.resources
                                .getDimensionPixelSize(R.dimen.toolbar_height),
                            itemView.paddingRight,
                            itemView.paddingBottom
                        )
                    } else {
                        val toolbarPadding = itemView.context.resources
                            .getDimensionPixelSize(R.dimen.toolbar_height) + initialHolder.padding
                        binding.mainContainer.setPadding(
                            itemView.paddingLeft,
                            toolbarPadding,
                            itemView.paddingRight,
                            itemView.paddingBottom
                        )
                    }
                }

                // The description width comes from the dimensions object given to the adapter, and
                // is set even when there is no folder.
                val aParams = binding.apiResponseErrorTextview.layoutParams
                aParams.width = initialHolder.thumbnailLoader.folderDescriptionWidth
                // showDivider decides whether the description is collapsed or expanded.
                if (showDivider) {
                    initialHolder.collapseDescription()
                } else {
                    initialHolder.expandDescription()
                }
            }

            17 -> {
                // Half-empty view: a SpecialFolderHolder showing the folder title and five slot
                // containers.
                val emptyHolder: SpecialFolderHolder = viewHolder as SpecialFolderHolder
                emptyHolder.viewMode = this.selectionMode
                val isFullScreen = model.showOverlay
                val hasTablet = model.hasPadding
                val toolbarPadding = model.toolbarPadding
                emptyHolder.showOverlay = isFullScreen
                emptyHolder.hasPadding = hasTablet
                emptyHolder.padding = toolbarPadding
                val presenter = listener
                emptyHolder.presenter = presenter
                val group1: Folder2? = this.model.folder
                // listener must be non-null here; its display options go into the
                // SpecialFolderStyle.
                val user = presenter!!.getDisplayOptions()

                if (group1 != null) {
                    val itemView = emptyHolder.itemView
                    val dragState = emptyHolder.dragState
                    val folderStyle = SpecialFolderStyle(
                        itemView.context, group1.streakInfo,
                        emptyHolder.specialFolders, emptyHolder.viewMode,
                        emptyHolder.uiStyle,
                        dragState != null && dragState.isVisible,
                        emptyHolder.showHeader,
                        user
                    )
                    val binding = emptyHolder.binding
                    // The style is rebuilt on each bind from the folder's streak info, the view
                    // mode, whether the drag state is visible, and the holder's showHeader.
                    binding.setModel(folderStyle)
                    binding.homeFolderTitleTextview.text = group1.name

                    // Slots 0 to 4 each get canAcceptDrop for their index, and the result is
                    // passed to applyDisabledStyle with that slot's container and result text.
                    var disable = emptyHolder.canAcceptDrop(0)
                    emptyHolder.applyDisabledStyle(
                        binding.customFolderContainerLayout1,
                        binding.customFolderResultTextview1,
                        disable
                    )

                    disable = emptyHolder.canAcceptDrop(1)
                    emptyHolder.applyDisabledStyle(
                        binding.customFolderContainerLayout2,
                        binding.customFolderResultTextview2,
                        disable
                    )

                    disable = emptyHolder.canAcceptDrop(2)
                    emptyHolder.applyDisabledStyle(
                        binding.customFolderContainerLayout3,
                        binding.customFolderResultTextview3,
                        disable
                    )

                    disable = emptyHolder.canAcceptDrop(3)
                    emptyHolder.applyDisabledStyle(
                        binding.customFolderContainerLayout4,
                        binding.customFolderResultTextview4,
                        disable
                    )

                    disable = emptyHolder.canAcceptDrop(4)
                    emptyHolder.applyDisabledStyle(
                        binding.customFolderContainerLayout5,
                        binding.customFolderResultTextview5,
                        disable
                    )

                    // The top padding is 0 without the overlay or padding flag, and otherwise the
                    // model's toolbar padding.
                    if (!emptyHolder.showOverlay && !emptyHolder.hasPadding) {
                        binding.mainContainerLayout.setPadding(
                            itemView.paddingLeft, 0,
                            itemView.paddingRight, itemView.paddingBottom
                        )
                    } else {
                        binding.mainContainerLayout.setPadding(
                            itemView.paddingLeft,
                            emptyHolder.padding,
                            itemView.paddingRight,
                            itemView.paddingBottom
                        )
                    }
                }
            }

            18 -> {
                // Folder rows (ItemList) hold several folder tiles in one container.
                val frh: FolderRowHolder = viewHolder as FolderRowHolder
                frh.selectionState = tagManager

                val layout = frh.container

                // Existing tile children carry a FolderTileViewHolder in their tag. Each gets the
                // current action request before bindFolders, so tiles kept from an earlier bind
                // see it too.
                if (layout != null) {
                    for (i in 0 until layout.childCount) {
                        val v = layout.getChildAt(i)
                        if (v != null) {
                            val tag = v.tag

                            if (tag != null) {
                                if (tag is FolderTileViewHolder) {
                                    tag.selectionState = tagManager
                                }
                            }
                        }
                    }
                }

                frh.viewMode = selectionMode
                // The row gets the same selection list object, so selections made in it land in
                // the shared list.
                frh.selectedItems = selectedItems
                frh.bindFolders(model.items[position] as ItemList)
            }

            20 -> {
                val itemsHeader: CollapsibleHeaderHolder = viewHolder as CollapsibleHeaderHolder

                // Items header; model.folder must be non-null here.
                val f = model.folder!!
                itemsHeader.viewMode = selectionMode
                val mode = itemsHeader.viewMode
                val containsItems: Boolean = !f.items.isEmpty()
                val ih = itemsHeader.itemView
                // Tags the header view, under item_header_top_padding, with whether the folder has
                // any items.
                ih.setTag(R.id.item_header_top_padding, containsItems)
                val binding = itemsHeader.binding
                binding.headerTextview.isEnabled = mode == 0
                val headerText = binding.headerTextview
                headerText.setText(R.string.label_items)
                headerText.isEnabled = true
                val chevron = binding.headerChevron
                chevron.visibility = View.GONE
                val specialFolders = itemsHeader.specialFolders
                // The items header block is hidden for special folders.
                if (specialFolders.isSpecialFolder(f)) {
                    binding.myStuffItemsHeader.visibility = View.GONE
                }
                // A header laid out by a GridLayoutManager shows a chevron for compact folders.
                // For other folders it shows the gallery header label, disabled and without a
                // chevron when there are no unprocessed items.
                if (ih.layoutParams is GridLayoutManager.LayoutParams
                    && (ih.layoutParams !is TallatiaStaggeredGridLayoutManager.LayoutParams
                            || ih.layoutParams !is TallatiaEqualHeightsTileViewLayoutManager.EqualHeightsLayoutParams)
                ) {
                    if (f.isCompactLayout) {
                        chevron.visibility = View.VISIBLE
                    } else {
                        headerText.setText(R.string.label_gallery_view_header)
                        if (!f.hasUnprocessedItems()) {
                            headerText.isEnabled = false
                            chevron.visibility = View.GONE
                        } else {
                            chevron.visibility = View.VISIBLE
                        }
                    }
                    itemsHeader.bindHeaderLabel(f)
                } else {
                    // In a plain list, outside every grid manager, the recent folder hides the
                    // header text. The sort header is hidden for favorites, empty gallery folders,
                    // trashed folders, and non-group folders on tablets. Under the custom grid
                    // managers the sort header is always hidden.
                    val isGrid = ih.layoutParams is GridLayoutManager.LayoutParams
                    val sortHeader = binding.myStuffShowHeaderTextView
                    if (!isGrid
                        && ih.layoutParams !is TallatiaEqualHeightsTileViewLayoutManager.EqualHeightsLayoutParams
                        && ih.layoutParams !is TallatiaStaggeredGridLayoutManager.LayoutParams
                    ) {
                        if (f.isRecentFolder) {
                            headerText.visibility = View.GONE
                        }
                        itemsHeader.bindHeaderLabel(f)
                        if (f.isFavoritesFolder || f.isEmptyGalleryFolder
                            || f.isTrashedOrInAncestor(specialFolders)
                            || (itemsHeader.isTablet && !f.isGroupFolder)
                        ) {
                            sortHeader.visibility = View.GONE
                        }
                    } else {
                        sortHeader?.visibility = View.GONE
                    }
                }
            }

            21 -> {
                // Sub-folder tile. The item view's tag must hold a FolderTileViewHolder for every
                // view of this type, since the last two calls cast it without a check; it receives
                // the action request, the view mode and the folder details.
                val gh: FolderViewHolder = viewHolder as FolderViewHolder
                val gv = gh.itemView
                if (gv.tag != null) {
                    if (gv.tag is FolderTileViewHolder) {
                        (gv.tag as FolderTileViewHolder).selectionState = tagManager
                    }
                }
                gh.viewMode = selectionMode
                val group1: Folder2 = model.items[position] as Folder2
                // FolderViewArgs pairs the folder with the special-folder info for the data
                // binding.
                val folderRowModel = FolderViewArgs(gv.context, group1, gh.specialFolders)
                gh.binding.setFolderArgs(folderRowModel)
                (gv.tag as FolderTileViewHolder).viewMode = gh.viewMode
                (gv.tag as FolderTileViewHolder).setDetails(group1)
            }

            22 -> {
                val divider: ItemViewHolder = viewHolder as ItemViewHolder
                // The sort divider line's background is reset to transparent on each bind.
                divider.binding.root.setBackgroundColor(
                    ResourceUtils.getColor(
                        android.R.color.transparent
                    )
                )
                val queue = divider.queue
                // Pending tasks on this holder's queue are cancelled first, so rebinding does not
                // stack highlight tasks. The task returned by queue.post is then scheduled on the
                // queue's handler 250 ms later.
                queue.cancelAll()
                val task = queue.post(HighlightRunnable(divider))
                queue.handler.postDelayed(task, 250L)
            }

            23 -> {
                // Special folder title row.
                val holder: MediaViewHolder = viewHolder as MediaViewHolder

                val group: Folder2? = this.model.folder
                val specialFolders = model.specialFoldersInfo

                val isFullScreen = model.showOverlay
                val hasTablet = model.hasPadding
                val toolbarPadding = model.toolbarPadding
                val presenter = listener

                // The binding is looked up from the holder's view at bind time, because
                // onCreateViewHolder hands MediaViewHolder only the root view. If the view has no
                // binding the result is null, and nothing is bound.
                val binding = ViewDataBinding.getBinding(holder.view) as ListItemSpecialFolderTitleBinding?

                holder.binding = binding

                if (binding != null && group != null) {
                    binding.setFolderInfo(FolderWithSpecialInfo(specialFolders, group))
                    val itemView = holder.itemView
                    // The container and the labels layout get the same padding:
                    // special_folder_title_padding_top, plus the toolbar padding when the overlay
                    // or padding flag is set.
                    val itemTopPadding =
                        itemView.context.resources.getDimensionPixelSize(R.dimen.special_folder_title_padding_top)
                    if (!isFullScreen && !hasTablet) {
                        holder.binding?.specialFolderTitleContainer?.setPadding(
                            itemView.paddingLeft,
                            itemTopPadding,
                            itemView.paddingRight,
                            itemView.paddingBottom
                        )
                        holder.binding?.specialFolderTitleLabelsLayout?.setPadding(
                            itemView.paddingLeft,
                            itemTopPadding,
                            itemView.paddingRight,
                            itemView.paddingBottom
                        )
                    } else {
                        val topPadding = itemTopPadding + toolbarPadding
                        holder.binding?.specialFolderTitleContainer?.setPadding(
                            itemView.paddingLeft,
                            topPadding,
                            itemView.paddingRight,
                            itemView.paddingBottom
                        )
                        holder.binding?.specialFolderTitleLabelsLayout?.setPadding(
                            itemView.paddingLeft,
                            topPadding,
                            itemView.paddingRight,
                            itemView.paddingBottom
                        )
                    }

                    // Taps on the labels go through a ClickRouter holding the listener as it
                    // stands at this bind.
                    holder.binding?.specialFolderTitleLabelsLayout?.setOnClickListener(
                        ClickRouter(
                            7,
                            presenter
                        )
                    )
                    // invalidateAll marks all binding expressions for re-evaluation after
                    // setFolderInfo.
                    holder.binding?.invalidateAll()
                }
            }

            else -> {
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int, payloads: MutableList<Any>
    ) {
        // Partial bind. With no payload the full bind runs. Otherwise only MyStuffItem payloads
        // are used, each setting the check state of a CheckableItem holder from the payload's
        // isSelected, so a selection change avoids a full rebind. Other payloads are ignored, and
        // when there are several the last one wins.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (payload in payloads) {
                if (payload is MyStuffItem
                    && holder is CheckableItem
                ) {
                    holder.setChecked(payload.isSelected)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        vg: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        // The view type passed in for this holder decides the layout.
        when (type) {
            // Tile card holders get spanCount and the other settings when they are created, so
            // later changes to spanCount only reach holders made afterwards.
            1 -> {
                val inflater = LayoutInflater.from(vg.context)
                val binding = ViewDataBinding.inflateInternal(
                    inflater,
                    R.layout.tile_card_item,
                    vg,
                    false,
                    null
                ) as TileCardItemBinding
                return FolderItemHolder(
                    binding,
                    model,
                    dragCallback,
                    uiStyle,
                    eventHandler,
                    spanCount,
                    this.isTablet
                )
            }

            // Types 2 and 3 share the note tile layout.
            2, 3 -> {
                val inflater = LayoutInflater.from(vg.context)
                val binding = ViewDataBinding.inflateInternal(
                    inflater,
                    R.layout.tile_card_item_note,
                    vg,
                    false,
                    null
                ) as TileCardItemNoteBinding
                return FolderItemHolder(
                    binding,
                    model,
                    dragCallback,
                    uiStyle,
                    eventHandler,
                    spanCount,
                    this.isTablet
                )
            }

            4 -> {
                val inflater = LayoutInflater.from(vg.context)
                val binding = ViewDataBinding.inflateInternal(
                    inflater,
                    R.layout.tile_card_item_checklist,
                    vg,
                    false,
                    null
                ) as TileCardItemChecklistBinding
                return FolderItemHolder(
                    binding,
                    model,
                    dragCallback,
                    uiStyle,
                    eventHandler,
                    spanCount,
                    this.isTablet
                )
            }

            // Types 5 to 8 all go through obtainItem and differ only in layout: list item, list
            // note, list checklist and the gallery grid item.
            5 -> return obtainItem(
                LayoutInflater.from(vg.context).inflate(R.layout.list_view_item, vg, false)
            )

            6 -> return obtainItem(
                LayoutInflater.from(vg.context).inflate(R.layout.list_view_item_note, vg, false)
            )

            7 -> return obtainItem(
                LayoutInflater.from(vg.context)
                    .inflate(R.layout.list_view_item_checklist, vg, false)
            )

            8 -> return obtainItem(
                LayoutInflater.from(vg.context).inflate(R.layout.grid_view_item, vg, false)
            )

            // Gallery rolls use the grid roll layout through obtainRoll.
            9 -> return obtainRoll(
                LayoutInflater.from(vg.context).inflate(R.layout.grid_view_roll, vg, false)
            )

            // Types 10 and 11 inflate the same tile roll layout and differ only in holder class.
            // At bind, 10 gets a FolderRollItemView and 11 an AuthoredRollItemView.
            10 -> {
                val inflater = LayoutInflater.from(vg.context)
                val binding = ViewDataBinding.inflateInternal(
                    inflater,
                    R.layout.tile_roll_item,
                    vg,
                    false,
                    null
                ) as TileRollItemBinding
                return GridRollViewHolder(binding, model, dragCallback, eventHandler, uiStyle)
            }

            11 -> {
                val inflater = LayoutInflater.from(vg.context)
                val binding = ViewDataBinding.inflateInternal(
                    inflater,
                    R.layout.tile_roll_item,
                    vg,
                    false,
                    null
                ) as TileRollItemBinding
                return ListRollViewHolder(binding, model, dragCallback, eventHandler, uiStyle)
            }

            // List rolls for MyStuffItem entries are built directly rather than through
            // obtainRoll. They get a DataItemChangeListener as rollSelectListener, where
            // obtainRoll sets a ModelItemChangeListener as itemSelectListener. Like obtainRoll,
            // this needs model.folder to be non-null.
            12 -> {
                val roll = ShortcutViewUtils.inflateItem(vg, R.layout.list_view_roll, vg, false)
                roll.tag = RollViewHolder::class.java.name
                // The flag passed as isOwner is true when the folder's reactionViewOption is
                // "show", ignoring case.
                val isOwner = model.folder!!.viewSettings.reactionViewOption
                    .equals("show", ignoreCase = true)
                val h = RollViewHolder(
                    vg.context, roll, model.getSpecialFolders(), uiStyle,
                    this.isWideLayout, isOwner, isFolderOwner
                )
                h.itemActionListener = listener
                h.rollSelectListener = DataItemChangeListener(this)
                return h
            }

            // Wrap rolls in list folders share the list roll layout but are built through
            // obtainRoll.
            13 -> {
                val view = LayoutInflater.from(vg.context)
                    .inflate(R.layout.list_view_roll, vg, false)
                return obtainRoll(view)
            }

            // Bottom spacer whose height comes from list_item_bottom_space_height. It has nothing
            // to bind, so onBindViewHolder has no case for it.
            14 -> {
                val dividerFooter = ShortcutViewUtils.inflateItem(
                    vg,
                    R.layout.top_half_header,
                    vg,
                    false
                )
                dividerFooter.tag = SectionHeaderHolder::class.java.name
                val holder = SectionHeaderHolder(dividerFooter)
                val footerParams = dividerFooter.layoutParams
                footerParams.height =
                    ResourceUtils.getDimensionPixelSize2(R.dimen.list_item_bottom_space_height)
                return holder
            }

            // Folder info header; the holder keeps the dimensions object that bind uses for the
            // description width.
            15 -> {
                val oldBinding = ViewDataBinding.inflateInternal(
                    LayoutInflater.from(vg.context),
                    R.layout.list_header_folder_info,
                    vg,
                    false,
                    null
                ) as ListHeaderFolderInfoBinding
                oldBinding.root.tag =
                    FolderInfoHolder::class.java.name
                return FolderInfoHolder(
                    oldBinding, model,
                    model.getSpecialFolders(),
                    thumbnailLoader, uiStyle
                )
            }

            // A plain divider with nothing to bind.
            16 -> {
                val dividernew = ShortcutViewUtils.inflateItem(
                    vg,
                    R.layout.divider,
                    vg,
                    false
                )
                dividernew.tag = PlaceholderHolder::class.java.name
                return PlaceholderHolder(dividernew)
            }

            // vg.width is read once, at creation; before the RecyclerView is laid out it is 0.
            17 -> {
                val emptyViewBinding1 =
                    ViewDataBinding.inflateInternal(
                        LayoutInflater.from(vg.context),
                        R.layout.list_item_home_title,
                        vg,
                        false,
                        null
                    ) as ListItemHomeTitleBinding
                emptyViewBinding1.root.tag = ListItemHomeTitleBinding::class.java.name

                return SpecialFolderHolder(
                    emptyViewBinding1,
                    model.getSpecialFolders(),
                    tagManager,
                    model,
                    vg.width,
                    uiStyle,
                    showHeader
                )
            }

            // The folder row holder takes selectionMode at creation and again at each bind, and
            // gets an ExpandedFolderListener built with this adapter.
            18 -> {
                val folder = ShortcutViewUtils.inflateItem(
                    vg,
                    R.layout.list_item_folders_row_layout,
                    vg,
                    false
                )
                folder.tag = FolderRowHolder::class.java.name
                val niceHolder = FolderRowHolder(
                    folder,
                    this.thumbnailLoader, tagManager,
                    model.getSpecialFolders(), false,
                    this.selectionMode,
                    uiStyle, this.isTablet
                )

                niceHolder.presenter = listener
                niceHolder.selectionListener = ExpandedFolderListener(this)
                return niceHolder
            }

            // Folder section header. The inflated view must be the custom font text view, and the
            // holder wraps it directly.
            19 -> {
                val headerView = ShortcutViewUtils.inflateItem(
                    vg,
                    R.layout.sticky_header_folders,
                    vg,
                    false
                )
                if (headerView == null) {
                    throw NullPointerException("rootView")
                }
                val fa = headerView as TallatiaFontTextView
                val headerBinding = StickyHeaderFoldersBinding(fa)
                fa.tag = "FolderHeader"
                return FolderHeaderHolder(fa)
            }

            // Builds the items-header binding by hand. missingId is advanced before each lookup,
            // so when a view is absent the exception names the first one missing. For example, if
            // header_chevron is found but header_textview is absent, the message names
            // header_textview.
            20 -> {
                val headerParent = ShortcutViewUtils.inflateItem(
                    vg,
                    R.layout.sticky_header_items,
                    vg,
                    false
                )
                // Id of the first child view that could not be found.
                var missingId = R.id.header_chevron
                val chevron = ViewBindings.findChildViewById<View>(headerParent, R.id.header_chevron) as ImageView?
                if (chevron != null) {
                    val root = headerParent as ConstraintLayout
                    missingId = R.id.header_textview
                    val headerText = ViewBindings.findChildViewById<View>(headerParent, R.id.header_textview) as TallatiaFontTextView?
                    if (headerText != null) {
                        missingId = R.id.my_stuff_items_header
                        val itemsHeaderLayout =
                            ViewBindings.findChildViewById<View>(headerParent, R.id.my_stuff_items_header) as LinearLayout?
                        if (itemsHeaderLayout != null) {
                            missingId = R.id.my_stuff_show_header_textView
                            val showHeaderText = ViewBindings.findChildViewById<View>(
                                headerParent,
                                R.id.my_stuff_show_header_textView
                            ) as AppCompatTextView?
                            if (showHeaderText != null) {
                                val itemsHeaderBinding = StickyHeaderItemsBinding(
                                    root, chevron, headerText, itemsHeaderLayout, showHeaderText
                                )
                                root.tag = "ItemsHeader"
                                val itemContentHeader = CollapsibleHeaderHolder(
                                    itemsHeaderBinding,
                                    model.getSpecialFolders()
                                )
                                itemContentHeader.presenter = listener
                                return itemContentHeader
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + headerParent.resources.getResourceName(missingId)
                )
            }

            // Sub-folder tile holder. Folder callbacks come from listener at creation only, and
            // ExpandedFolderNotifier is built with this adapter.
            21 -> {
                val inflater = LayoutInflater.from(vg.context)
                val binding = ViewDataBinding.inflateInternal(
                    inflater,
                    R.layout.list_view_folder,
                    vg,
                    false,
                    null
                ) as ListViewFolderBinding

                val gh = FolderViewHolder(
                    binding,
                    this.thumbnailLoader, tagManager,
                    model.getSpecialFolders(), uiStyle, this.isTablet
                )

                gh.folderListener = listener
                gh.selectedFolderListener = ExpandedFolderNotifier(this)
                return gh
            }

            22 -> {
                val dividernew = ShortcutViewUtils.inflateItem(
                    vg,
                    R.layout.list_view_sort_line,
                    vg,
                    false
                )
                if (dividernew == null) {
                    throw NullPointerException("rootView")
                }

                val binding = ListViewSortLineBinding(dividernew, dividernew)
                val benewding = ItemViewHolder(dividernew)
                // Each sort-line holder gets its own HandlerQueue, which bind uses to schedule the
                // highlight.
                benewding.queue = HandlerQueue()
                dividernew.tag = "wm.k0"
                benewding.binding = binding
                return benewding
            }

            // Only the root view goes into the holder; bind fetches the binding back from that
            // view.
            23 -> {
                val specialFolderBinding =
                    ViewDataBinding.inflateInternal(
                        LayoutInflater.from(vg.context),
                        R.layout.list_item_special_folder_title,
                        vg,
                        false,
                        null
                    ) as ListItemSpecialFolderTitleBinding
                return MediaViewHolder(specialFolderBinding.root)
            }

            else -> return BaseViewHolder(View(vg.context))
        }
    }

    /**
     * Obtains an [ItemCardViewHolder] for an item view layout.
     *
     * @param view The [View] that represents the item entry
     * @return Returns the [ItemCardViewHolder] created for the item
     */
    fun obtainItem(view: View): ItemCardViewHolder {
        // model.folder must be non-null, since it is dereferenced with !!. The wide-layout,
        // empty-view, owner and tablet flags are copied into the holder at creation, so later
        // changes to showEmptyView or isFolderOwner only affect new holders.
        view.setTag(ItemCardViewHolder::class.java.name)
        val isOwner = model.folder!!.viewSettings.reactionViewOption
            .equals("show", ignoreCase = true)
        val itemHolder = ItemCardViewHolder(
            view,
            view.context,
            model.getSpecialFolders(),
            this.isWideLayout,
            isOwner,
            this.showEmptyView,
            isFolderOwner,
            this.isTablet
        )
        itemHolder.itemListener = listener
        // The model becomes the move listener only if it implements ItemActionListener.
        if (model is ItemActionListener) {
            itemHolder.moveListener = model as ItemActionListener
        }
        // Selection changes from the card come back through a DataItemChangeListener built with
        // this adapter.
        itemHolder.selectionConsumer = DataItemChangeListener(this)
        return itemHolder
    }

    /**
     * Obtains a [RollViewHolder] for a roll view layout.
     *
     * @param view The [View] that represents the roll entry
     * @return Returns the [RollViewHolder] created for the roll
     */
    fun obtainRoll(view: View): RollViewHolder {
        // Same rules as obtainItem: model.folder must be set, and the owner flag is read at
        // creation.
        view.setTag(RollViewHolder::class.java.name)
        val isOwner = model.folder!!.viewSettings.reactionViewOption
            .equals("show", ignoreCase = true)
        val holder = RollViewHolder(
            view.context,
            view,
            model.getSpecialFolders(),
            uiStyle,
            this.isWideLayout,
            isOwner,
            isFolderOwner
        )
        holder.itemActionListener = listener
        holder.itemSelectListener = ModelItemChangeListener(this)
        return holder
    }

    /**
     * Callbacks handed to the holders this adapter builds, and read by several header binds.
     */
    interface FolderListener {
        fun getFolder(): Folder2
        /**
         * Called by notifyItemCountChanged with the size of the selection list.
         */
        fun onItemCountChanged(itemCount: Int)
        fun onRollClick(roll: Wrap)
        fun onItemClick(item: MyStuffItem)
        fun setDividerVisible(visible: Boolean)
        fun onItemLongClick(item: MyStuffItem, itemView: View, thumbnailLongClick: Boolean, collectUrl: Boolean)
        /**
         * Also the default target of onItemAction, which passes the item as the Parcelable.
         */
        fun onRestoreState(actionType: ActionType, parcel: Parcelable)
        fun onScrollEnd()
        fun onFolderHeaderBound(holder: FolderInfoHolder)
        fun onHeaderTextBound(headerThumb: AppCompatTextView)
        fun onEmptyState()
        fun onItemHeaderBound(headerText: TallatiaFontTextView)
        fun onSortChanged()
        /**
         * Also called by the default onStartMultiSelect.
         */
        fun onRefresh()
        fun onLoadFinished()
        /**
         * Also the default target of onCheckedItemLongClick.
         */
        fun onItemRemoved(item: Any?)

        /** An action on a card's item (the roll card's details button): dispatched like [onRestoreState]. */
        fun onItemAction(actionType: ActionType, item: MyStuffItem) {
            onRestoreState(actionType, item)
        }

        /** A long press on a card starts the multi-select mode (as ItemCardViewHolder's long press does). */
        fun onStartMultiSelect() {
            onRefresh()
        }

        /** A long press on an already checked card takes it out of the selection. */
        fun onCheckedItemLongClick(item: MyStuffItem) {
            onItemRemoved(item)
        }
        fun onFolderChanged(folder: Folder2)
        fun onItemMenuClick(v: View, item: MyStuffItem)

        /**
         * Read by the half-empty view's bind and passed into its SpecialFolderStyle; it may return
         * null.
         */
        fun getDisplayOptions(): User?
    }

    companion object {
        @JvmStatic
        fun notifyItemCountChanged(vm: LayoutAdapter) {
            if (vm.listener != null) {
                vm.listener!!.onItemCountChanged(vm.selectedItems!!.size)
            }
        }
    }
}
