/*
 * Binds one folder grid cell, which may use either the FeedItemBinding3 or the FolderItemBinding6
 * layout, and every method tries both casts and acts on whichever one matches. Construction wires
 * the view model and touch listener into the binding and rearranges the footer constraints. When
 * the view model is a FolderViewModel, construction also installs the long-press listener that
 * matches the layout. The bounds methods give the window-space rectangles of specific footer and
 * media views, and they return an empty Rect when the binding is neither layout. Selection, item
 * binding and click handling read the card model stored on the binding (cardModel or tagData).
 */
package app.folderview2

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.cards.ItemActionListener
import app.cards.ItemTouchListener
import app.databinding.FeedItemBinding3
import app.databinding.FolderItemBinding6
import app.folderview.FolderFragment
import app.folderview.ui.RollItemListener
import app.folderview.ui.RollSelectionHandler
import app.highlight.BindingViewHolder
import app.mystuff.folder2.ThumbnailBoundsProvider
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import app.util.ViewBounds
import folderview.ItemLayoutTarget
import folderview.SelectableItem
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import androidx.viewbinding.ViewBinding

open class FolderViewHolder(binding: ViewBinding,val viewModel: BaseFolderViewModel, itemTouchListener: ItemTouchListener?,val folderFragment: FolderFragment?) : BindingViewHolder(binding),
    ItemLayoutTarget, SelectableItem,
    ThumbnailBoundsProvider,RollItemListener{

    /**
     * tileCardActions is assigned only when the view model also implements ItemActionListener, and
     * the assignment happens before bindActions runs.
     */
    init {

        (viewModel as? ItemActionListener)?.let { viewModel->
            tileCardActions = viewModel
        }
        bindActions()

        (binding as? FeedItemBinding3)?.let {

            // Both layouts set the same fixed tag string on their root.
            it.root.tag = "staggeredGridLayoutDecoration"
           it.mediaHandler = viewModel

            it.cardHandler = itemTouchListener

            // clone copies the footer's current constraints, so only the sides cleared below
            // change. Nothing takes effect until applyTo writes the set back to the layout.
            val constraintSet = ConstraintSet()
            val constraintLayout = it.footerLayout
            constraintSet.clone(constraintLayout)
            val typeIcon = it.typeIcon
            constraintSet.clear(typeIcon.id, ConstraintSet.START)
            val comments = it.commentsGroup
            constraintSet.clear(comments.id, ConstraintSet.START)
            constraintSet.clear(comments.id, ConstraintSet.END)
            val reactionIcon = it.reactionIcon
            constraintSet.clear(reactionIcon.id, ConstraintSet.START)
            constraintSet.clear(reactionIcon.id, ConstraintSet.END)
            // Together with the next connect, this forms a right-to-left chain: the comments group
            // ends at the reaction icon's start, and the reaction icon ends at the type icon's
            // start. The type icon's START is cleared, so it keeps only its other constraints.
            constraintSet.connect(
                reactionIcon.id,
                ConstraintSet.END,
                typeIcon.id,
                ConstraintSet.START
            )
            constraintSet.connect(
                comments.id,
                ConstraintSet.END,
                reactionIcon.id,
                ConstraintSet.START
            )
            constraintSet.applyTo(constraintLayout)

            // Long press is installed only for FolderViewModel. This layout uses
            // WrapItemLongClickListener, which reads cardModel and selectCheck.
            if (viewModel is FolderViewModel){
                val longPressPresenter = RollSelectionHandler(constraintLayout, this)

                // Sets long click listener for parent layout.
                constraintLayout.setOnLongClickListener(
                    WrapItemLongClickListener(
                        binding,
                        longPressPresenter,
                        this
                    )
                )
            }
        }
        (binding as? FolderItemBinding6)?.let {
            // This mirrors the FeedItemBinding3 branch with this layout's view names (iconImage,
            // commentGroup, reactionButton and bottomRoot).
            it.root.tag = "staggeredGridLayoutDecoration"
            it.imageData = viewModel

            it.itemState = itemTouchListener

            val constraintSet = ConstraintSet()
            val constraintLayout = it.bottomRoot
            constraintSet.clone(constraintLayout)
            val typeIcon = it.iconImage
            constraintSet.clear(typeIcon.id, ConstraintSet.START)
            val comments = it.commentGroup
            constraintSet.clear(comments.id, ConstraintSet.START)
            constraintSet.clear(comments.id, ConstraintSet.END)
            val reactionIcon = it.reactionButton
            constraintSet.clear(reactionIcon.id, ConstraintSet.START)
            constraintSet.clear(reactionIcon.id, ConstraintSet.END)
            constraintSet.connect(
                reactionIcon.id,
                ConstraintSet.END,
                typeIcon.id,
                ConstraintSet.START
            )
            constraintSet.connect(
                comments.id,
                ConstraintSet.END,
                reactionIcon.id,
                ConstraintSet.START
            )
            constraintSet.applyTo(constraintLayout)

            // This layout uses ItemLongClickListener, which reads tagData and checkBox.
            if (viewModel is FolderViewModel){
                val longPressPresenter = RollSelectionHandler(constraintLayout, this)

                // Sets long click listener for parent layout.
                constraintLayout.setOnLongClickListener(
                    ItemLongClickListener(
                        binding,
                        longPressPresenter,
                        this
                    )
                )
            }
        }
    }

    /**
     * Each bounds method follows the same elvis chain: the FeedItemBinding3 view, else the
     * FolderItemBinding6 view, else an empty Rect. Here the views are dateText and countText.
     */
    override fun getThumbnailBounds(): Rect
        {
            return (binding as? FeedItemBinding3)?.let {binding->
                ViewBounds.getBoundsInWindow(binding.dateText)
            } ?: (binding as? FolderItemBinding6)?.let { binding->
                ViewBounds.getBoundsInWindow(binding.countText)
            } ?: Rect()
        }

    /**
     * The result is always an empty Rect, whatever the layout.
     */
    override fun getCheckboxBounds(): Rect
        {
            return Rect()
        }

    /**
     * Here the views are the reaction icon and the reaction button.
     */
    override fun getHitRect(): Rect
        {
            return (binding as? FeedItemBinding3)?.let {binding->
                ViewBounds.getBoundsInWindow(binding.reactionIcon)
            } ?: (binding as? FolderItemBinding6)?.let { binding->
                ViewBounds.getBoundsInWindow(binding.reactionButton)
            } ?: Rect()

        }

    /**
     * Here the views are typeIcon and iconImage.
     */
    override fun getPlayButtonBounds(): Rect
        {
            return (binding as? FeedItemBinding3)?.let {binding->
                ViewBounds.getBoundsInWindow(binding.typeIcon)
            } ?: (binding as? FolderItemBinding6)?.let { binding->
                ViewBounds.getBoundsInWindow(binding.iconImage)
            } ?: Rect()
        }

    /**
     * Here the views are the comments group views of each layout.
     */
    override fun getBadgeBounds(): Rect
        {
            return (binding as? FeedItemBinding3)?.let {binding->
                ViewBounds.getBoundsInWindow(binding.commentsGroup)
            } ?: (binding as? FolderItemBinding6)?.let { binding->
                ViewBounds.getBoundsInWindow(binding.commentGroup)
            } ?: Rect()
        }

    /**
     * Here the views are mediaFrame and iconFrame.
     */
    override fun getShadowBounds(): Rect
        {
            return (binding as? FeedItemBinding3)?.let {binding->
                ViewBounds.getBoundsInWindow(binding.mediaFrame)
            } ?: (binding as? FolderItemBinding6)?.let { binding->
                ViewBounds.getBoundsInWindow(binding.iconFrame)
            } ?: Rect()
        }

    /**
     * The indicator (lockIcon or reactionIcon) shows only when selected is true and the bound item
     * exists and is not in the trash. For example, selecting a trashed item, or a cell whose model
     * is null, still hides it.
     */
    override fun setSelected(selected: Boolean) {
        (binding as? FeedItemBinding3)?.let {
            val item = it.cardModel?.item
            val isSelectable  = selected && item != null && !item.isInTrash
            if (isSelectable){
                it.lockIcon.visibility = View.VISIBLE
            }else{
                it.lockIcon.visibility = View.GONE
            }
        }
        (binding as? FolderItemBinding6)?.let {
            val item = it.tagData?.item
            val isSelectable  = selected && item != null && !item.isInTrash
            if (isSelectable){
                it.reactionIcon.visibility = View.VISIBLE
            }else{
                it.reactionIcon.visibility = View.GONE
            }
        }
    }

    /**
     * A null item, or one that is not a MyStuffItem, leaves the reaction views unchanged.
     * Otherwise both the full reaction list and the user's own reaction emoji are refreshed.
     */
    override fun setItem(item: Any?) {
        (binding as? FeedItemBinding3)?.let {
            val card = item as? MyStuffItem
            if (card != null) {
                it.reactionsLayout.setReactions(card.reactions)
                it.reactionIcon.setEmoji(card.reactions.ownReaction)
            }
        }
        (binding as? FolderItemBinding6)?.let { binding->
            val card = item as? MyStuffItem
            if (card != null) {
                binding.reactionsLayout.setReactions(card.reactions)
                binding.reactionButton.setEmoji(card.reactions.ownReaction)
            }
        }
    }

    /**
     * The return inside let exits getItem directly. The result is the bound model's item, or null
     * when the model is unset or the binding is neither layout.
     */
    override fun getItem(): Any? {
        return (binding as? FeedItemBinding3)?.let {
            return it.cardModel?.item
        }?:(binding as? FolderItemBinding6)?.let { binding->
            return binding.tagData?.item
        }
    }

    /**
     * A non-null folderFragment must be a FolderViewFragment, or the cast throws
     * ClassCastException. Nothing happens when the card model or the fragment is null.
     */
    override fun onItemClicked() {

        (binding as? FeedItemBinding3)?.let {
            val card = it.cardModel
            if (card != null && folderFragment != null) {
                (folderFragment as FolderViewFragment).onItemRemoved((card.item))
            }
        }
        (binding as? FolderItemBinding6)?.let { binding->
            val card = binding.tagData
            if (card != null && folderFragment != null) {
                (folderFragment as FolderViewFragment).onItemRemoved((card.item))
            }
        }
    }

    /**
     * Called when an item in the presenter is long pressed.
     *
     * @param item The long pressed item.
     */
    override fun onItemLongPressed(item: MyStuffItem) {
        (viewModel as? FolderViewModel)?.enterMultiSelect(item)
    }
}
