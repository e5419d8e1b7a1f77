/*
 * Binds one folder tile to whichever of seven generated binding types it receives, and exposes the
 * tile's views to list, selection and highlight code. The constructor passes the touch listener,
 * the view model and the initial selected flag into the binding. It then stores the icon views of
 * the included card content and reorders three icons with a ConstraintSet. Folder view models also
 * get long-press multi-select. Later calls update reactions and the checkbox state, and report
 * icon bounds in window coordinates.
 */
package app.folderview.ui

import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import app.databinding.FilterBindingBase
import app.databinding.FilterSheetBindingBase
import app.databinding.FrameBinding2
import app.databinding.FrameContainerBinding
import app.databinding.ItemCardBaseBinding
import app.databinding.MediaPostBinding
import app.databinding.UploadFrameBinding
import app.folderview.FolderFragment as FolderItemCallback
import app.cards.ItemActionListener
import app.cards.ItemTouchListener
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import folderview.ItemLayoutTarget
import folderview.SelectableItem
import app.mystuff.folder2.ThumbnailBoundsProvider
import app.highlight.TileViewHolder
import app.util.ViewBounds.getBoundsInWindow

class FolderItemHolder(val binding: ViewDataBinding,
                       val viewModel : BaseFolderViewModel,
                       itemTouchListener : ItemTouchListener?,
                       val uiStyle: UiStyle,
                       private val callback: FolderItemCallback?,
                       adapterItemType : Int,
                       isSelected : Boolean) : TileViewHolder(binding, adapterItemType), ItemLayoutTarget, SelectableItem, ThumbnailBoundsProvider, RollItemListener,
	CheckableItem{

    init {
        // The smart cast works because viewModel is a read-only constructor property, so tile
        // actions are wired only for view models that also implement ItemActionListener.
        if(viewModel is ItemActionListener){
            bindTileActions(viewModel)
        }
        binding.root.tag = "staggeredGridLayoutDecoration"
    }
    lateinit var detailsIcon : View
    lateinit var threeDotImageIcon : View
    lateinit var commentsIcon : View
    lateinit var reactionIcon : ReactionImageView
    lateinit var emojisLayout : ReactionsLayout
    lateinit var checkBox : CheckBox
    lateinit var viewGroup : ConstraintLayout
    private lateinit var folderNameTextView : View
    private lateinit var commentViewGroup : View
    private lateinit var favoriteIconLayout : View

    init {

        // There is no else branch: a binding of any other type leaves every lateinit view unset,
        // and the constraint code below then throws UninitializedPropertyAccessException.
        when (binding) {
            is FilterBindingBase -> {
                // The same isSelected argument goes to a different property in each binding
                // (checked, loading, selected, isSelected, isLoading), so what it shows depends on
                // the layout.
                binding.setSortOrder(itemTouchListener)
                val emptyStateBinding = binding.tileCardItemContent
                emptyStateBinding.itemModel = viewModel
                binding.setChecked(isSelected)
                viewGroup = emptyStateBinding.listItemCardConstraintLayout
                threeDotImageIcon = emptyStateBinding.listItemThreeDotIcon
                detailsIcon = emptyStateBinding.listItemCardDetailsIcon
				commentsIcon = emptyStateBinding.listItemCardCommentViewGroup
				reactionIcon = emptyStateBinding.listItemReactionImageView
				emojisLayout = emptyStateBinding.listItemCardEmojisLayout
				checkBox = emptyStateBinding.listItemCardItemCheckBox
            }
            is UploadFrameBinding -> {
                binding.setUploadItem(itemTouchListener)
				val contentViewBinding = binding.tileCardItemContent
				contentViewBinding.itemModel = viewModel
                binding.loading = isSelected
                viewGroup = contentViewBinding.listItemCardConstraintLayout
                threeDotImageIcon = contentViewBinding.listItemThreeDotIcon
                detailsIcon = contentViewBinding.listItemCardDetailsIcon
				commentsIcon = contentViewBinding.listItemCardCommentViewGroup
				reactionIcon = contentViewBinding.listItemReactionImageView
				emojisLayout = contentViewBinding.listItemCardEmojisLayout
				checkBox = contentViewBinding.listItemCardItemCheckBox

            }
            is FrameContainerBinding -> {
                binding.setTypeModel(itemTouchListener)
                val contentBinding = binding.tileCardItemContent
                // This binding receives the view model through setItemTags rather than an
                // item-model setter.
                contentBinding.setItemTags(viewModel)
                binding.loading = isSelected
                threeDotImageIcon = contentBinding.listItemThreeDotIcon
                detailsIcon = contentBinding.listItemCardDetailsIcon
				commentsIcon = contentBinding.listItemCardCommentViewGroup
				reactionIcon = contentBinding.listItemReactionImageView
				viewGroup = contentBinding.listItemCardConstraintLayout
				emojisLayout = contentBinding.listItemCardEmojisLayout
				checkBox = contentBinding.listItemCardItemCheckBox
			}
			is FrameBinding2 -> {
                binding.setFolderItem(itemTouchListener)
                val headerBinding = binding.tileCardItemContent
                headerBinding.setItemModel(viewModel)
				binding.setSelected(isSelected)
				threeDotImageIcon = headerBinding.listItemThreeDotIcon
				viewGroup = headerBinding.listItemCardConstraintLayout
				detailsIcon = headerBinding.listItemCardDetailsIcon
				commentsIcon = headerBinding.listItemCardCommentViewGroup
				reactionIcon = headerBinding.listItemReactionImageView
				emojisLayout = headerBinding.listItemCardEmojisLayout
				checkBox = headerBinding.listItemCardItemCheckBox
			}
            is FilterSheetBindingBase -> {
                binding.filterState = itemTouchListener
                val header = binding.tileCardItemContent
                header.setUserItemModel(viewModel)
                binding.setSelected(isSelected)
                viewGroup = header.listItemCardConstraintLayout
				threeDotImageIcon = header.listItemThreeDotIcon
				detailsIcon = header.listItemCardDetailsIcon
				commentsIcon = header.listItemCardCommentViewGroup
				reactionIcon = header.listItemReactionImageView
				emojisLayout = header.listItemCardEmojisLayout
                checkBox = header.listItemCardItemCheckBox
            }
            is ItemCardBaseBinding -> {
                binding.detachListener = itemTouchListener
				val includedItem = binding.tileCardItemContent
				includedItem.setUserItemModel(viewModel)
                binding.isSelected = isSelected
                viewGroup = includedItem.listItemCardConstraintLayout
				threeDotImageIcon = includedItem.listItemThreeDotIcon
				detailsIcon = includedItem.listItemCardDetailsIcon
				commentsIcon = includedItem.listItemCardCommentViewGroup
				reactionIcon = includedItem.listItemReactionImageView
				emojisLayout = includedItem.listItemCardEmojisLayout
				checkBox = includedItem.listItemCardItemCheckBox
            }
            is MediaPostBinding -> {
                binding.summary = itemTouchListener
                val placeholder = binding.tileCardItemContent
                placeholder.setUserItemModel(viewModel)
                binding.isLoading = isSelected
                viewGroup = placeholder.listItemCardConstraintLayout
                threeDotImageIcon = placeholder.listItemThreeDotIcon
                detailsIcon = placeholder.listItemCardDetailsIcon
				commentsIcon = placeholder.listItemCardCommentViewGroup
                reactionIcon = placeholder.listItemReactionImageView
                emojisLayout = placeholder.listItemCardEmojisLayout
                checkBox = placeholder.listItemCardItemCheckBox
            }
		}

		// Cloning copies the layout's current constraints, so only the ones cleared and
		// reconnected below change when the set is applied.
		val set = ConstraintSet()
		set.clone(viewGroup)
		// Clearing both sides of the comments and reaction icons drops their old horizontal links.
		// The reaction icon's end then attaches to the details icon's start, and the comments
		// icon's end to the reaction icon's start. Left to right, the row reads comments,
		// reaction, details, anchored by whatever end constraint the details icon keeps.
		set.clear(detailsIcon.id, ConstraintSet.START)
		set.clear(commentsIcon.id, ConstraintSet.START)
		set.clear(commentsIcon.id, ConstraintSet.END)
		set.clear(reactionIcon.id, ConstraintSet.START)
		set.clear(reactionIcon.id, ConstraintSet.END)
		set.connect(reactionIcon.id, ConstraintSet.END, detailsIcon.id, ConstraintSet.START)
		set.connect(commentsIcon.id, ConstraintSet.END, reactionIcon.id, ConstraintSet.START)
		set.applyTo(viewGroup)

		// Only FolderViewModel tiles get a long-click listener; tiles with other view models keep
		// whatever the layout already set.
		if (viewModel is FolderViewModel) {
			val selectionHandler = RollSelectionHandler(viewGroup, this)
			viewGroup.setOnLongClickListener(
				LongPressListener(
					this,
					selectionHandler
				)
			)
		}
	}


	override fun onItemLongPressed(item: MyStuffItem) {
		// A long press reaches the view model only for FolderViewModel; for any other view model
		// the call does nothing.
		if (viewModel is FolderViewModel) {
			viewModel.enterMultiSelect(item)
		}
	}

	override fun onItemClicked() {
		// Nothing happens when there is no card or no callback; otherwise the callback is cast to
		// FolderViewFragment and told the card's item was removed.
		card?.let {
			if (callback != null)
				(callback as FolderViewFragment).onItemRemoved(it.item)
		}
	}

	override fun getItem(): Any {
		// Throws NullPointerException when there is no card or the card has no item, so callers
		// must ask only after the tile is bound.
		return card?.item!!
	}

	override fun setItem(item: Any?) {
		// Items that are not MyStuffItem are ignored entirely.
		if (item is MyStuffItem) {
			card?.let {
				// The emoji row takes the card's tag visibility, and is left unchanged when there
				// is no card.
				emojisLayout.visibility = it.tagVisibility
			}
			// The icon shows the user's own reaction, and the layout is then filled from the
			// item's full reactions.
			reactionIcon.setEmoji(item.reactions?.ownReaction)
			ReactionsLayout.setReactionsIfPresent(emojisLayout, item.reactions)
		}
	}

    override fun getThumbnailBounds(): Rect = Rect(folderNameTextView.left, folderNameTextView.top, folderNameTextView.right, folderNameTextView.bottom)

	/**
	 * Each bounds method measures one of the icon views gathered in init, in window coordinates
	 * via getBoundsInWindow.
	 */
	override fun getHitRect(): Rect = getBoundsInWindow(reactionIcon)

	override fun getPlayButtonBounds(): Rect = getBoundsInWindow(detailsIcon)

	override fun getShadowBounds(): Rect = getBoundsInWindow(threeDotImageIcon)

	override fun getBadgeBounds(): Rect = getBoundsInWindow(commentViewGroup)

	override fun getCheckboxBounds(): Rect {
		// Starts as an empty Rect (all zero), which is returned unless the banner qualifies.
		var bannerBounds = Rect()
		bannerView?.let {
			if (it.visibility == View.VISIBLE) {
				// The tag must exist and be true. A visible banner with no is_first_save tag, or
				// with false, still yields the empty Rect, as does a hidden or null banner.
				if (it.getTag(R.id.is_first_save) != null && it.getTag(R.id.is_first_save) as Boolean)
					bannerBounds = getBoundsInWindow(it)
			}
		}
		return bannerBounds
	}

	override fun setSelected(selected: Boolean) {
		if (selected && card?.item?.isInTrash == false) {
			favoriteIconLayout.visibility = View.VISIBLE
		} else {
			favoriteIconLayout.visibility = View.GONE
		}
	}

    override fun setChecked(isChecked: Boolean) {
        // Each branch reaches the same checkbox that init stored in checkBox. A binding of any
        // other type makes this a no-op.
        when (val data = binding) {
            is FilterBindingBase -> {
                    data.tileCardItemContent.listItemCardItemCheckBox.isChecked = isChecked
            }
            is UploadFrameBinding -> {
                data.tileCardItemContent.listItemCardItemCheckBox.isChecked = isChecked
            }
            is FrameContainerBinding -> {
                    data.tileCardItemContent.listItemCardItemCheckBox.isChecked = isChecked

            }
            is FrameBinding2 -> {
                    data.tileCardItemContent.listItemCardItemCheckBox.isChecked = isChecked
            }
            is FilterSheetBindingBase -> {
                data.tileCardItemContent.listItemCardItemCheckBox.isChecked = isChecked
            }
            is ItemCardBaseBinding -> {
                data.tileCardItemContent.listItemCardItemCheckBox.isChecked = isChecked
            }
            is MediaPostBinding -> {
                data.tileCardItemContent.listItemCardItemCheckBox.isChecked = isChecked
            }
        }
    }
}
