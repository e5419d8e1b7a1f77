/*
 * Binds the checklist screen's header views to a ChecklistViewModel and routes their clicks back
 * into that view model. Construction maps the view tree into a 21-slot array and passes the slots
 * on to the base binding. It then creates seven ClickListeners and requests a full rebind. Setters
 * and invalidateAll record what changed as bits in mDirtyFlags under the binding's lock;
 * executeBindings later takes and clears those bits to choose which view updates run. onClick gets
 * the numbered source id from each listener and turns it into view model calls or events, several
 * of them skipped when the checklist or its folder is in the trash.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as TextViewAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.ClickListener
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.tallatia.tallatia.common.customviews.CommentViewGroup
import com.google.android.material.appbar.MaterialToolbar
import app.checklist.ui2.FavoriteToggleCallback
import app.tasks.ItemInFolder
import util.AppUtils

/**
 * Takes views from the 21-slot array and passes them to ChecklistBinding in its parameter order,
 * which is not slot order, so the indices here and in sViewsWithIds must stay in step when the
 * layout's slots change.
 */
class ChecklistFragmentBinding private constructor(
    view: View,
    bc: DataBindingComponent?,
    bindings: Array<out Any?>
) : ChecklistBinding(
    bc,
    view,
    bindings[16] as RelativeLayout?,
    bindings[17] as AppCompatTextView?,
    bindings[18] as AppCompatTextView?,
    bindings[2] as AppCompatTextView?,
    bindings[5] as ConstraintLayout?,
    bindings[8] as CommentViewGroup?,
    bindings[1] as TallatiaFontTextView?,
    bindings[9] as AppCompatImageView?,
    bindings[0] as ConstraintLayout?,
    bindings[4] as AppCompatImageView?,
    bindings[7] as ReactionImageView?,
    bindings[6] as ReactionsLayout?,
    bindings[19] as AppCompatTextView?,
    bindings[13] as SwipeRefreshLayout?,
    bindings[3] as AppCompatImageView?,
    bindings[14] as RecyclerView?,
    bindings[15] as ComposeView?,
    bindings[10] as MaterialToolbar?
), ClickListener.ClickHandler {

    /**
     * Public entry point: mapBindings walks the view tree into 21 slots, and sViewsWithIds places
     * the views it finds by resource id at slots 10 to 20.
     */
    constructor(view: View, bc: DataBindingComponent?) : this(view, bc, ViewDataBinding.mapBindings(bc, view, 21, null, sViewsWithIds))

    // 0x1: view model changed, 0x4: full rebind
    @JvmField
    var mDirtyFlags: Long = -1L

    /** Bound views under the names this class reads them by. */
    private val mboundView1: AppCompatTextView
        get() = countText
    private val mboundView2: ConstraintLayout
        get() = headerLayout
    private val fragmentChecklistCardContent: ConstraintLayout
        get() = itemLayout
    private val leadingIcon: AppCompatImageView
        get() = iconImage
    private val thirdMenuIcon: AppCompatImageView
        get() = avatarImage
    /**
     * Seven listeners, one per clickable view; init builds callback50 through callback56 with
     * source ids 1 through 7 in that order, and onClick switches on that id.
     */
    @JvmField
    val callback50: ClickListener
    @JvmField
    val callback51: ClickListener
    @JvmField
    val callback52: ClickListener
    @JvmField
    val callback53: ClickListener
    @JvmField
    val callback54: ClickListener
    @JvmField
    val callback55: ClickListener
    @JvmField
    val callback56: ClickListener

    /**
     * Stores the view model and sets bit 0x1, so the next executeBindings recomputes header
     * visibility and description text; it notifies property observers and schedules a rebind
     * rather than binding at once.
     */
    override fun setViewModel(viewModel: ChecklistViewModel?) {
        this.viewModel = viewModel
        // The lock keeps this update from racing with executeBindings reading and clearing
        // mDirtyFlags.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(56)
        super.requestRebind()
    }

    /**
     * Returns false for every field, so no field change marks this binding dirty or requests a
     * rebind.
     */
    public override fun onFieldChange(localFieldId: Int, fieldId: Int, fieldValue: Any?): Boolean {
        return false
    }

    /**
     * Runs the view updates for the bits pending since the last pass. Example: init's
     * invalidateAll followed by setViewModel leaves 0x4 | 0x1 = 0x5, so all three blocks below
     * run; a later setViewModel alone leaves 0x1, which runs only the visibility and description
     * block.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Reads and clears the flags in one locked step, so a setter that runs during this pass
        // sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        // 0x5 is the view model bit plus the full-rebind bit, so the derived values are also
        // recomputed after invalidateAll, which replaces any pending 0x1 with 0x4.
        val viewModelDirtyFlags = dirtyFlags and 0x5L
        val currentSpecialFolderViewGONEViewVISIBLE: Int
        val formattedDescription: String?
        if (viewModelDirtyFlags != 0L) {
            var currentSpecialFolder = false
            var checklistDescription: String? = null
            // A null view model leaves the description null and the header visible; a view model
            // with no checklist, or a checklist with no description, gives an empty string
            // instead.
            if (viewModel != null) {
                val currentFolder = viewModel.currentFolder
                // The header is hidden only when a current folder exists and
                // isTrashedOrInAncestor, checked against specialFoldersInfo, returns true; a null
                // folder counts as not special.
                currentSpecialFolder = currentFolder != null && currentFolder.isTrashedOrInAncestor(viewModel.specialFoldersInfo)
                val viewModelCurrentChecklist = viewModel.checklist
                checklistDescription = if (viewModelCurrentChecklist != null) {
                    viewModelCurrentChecklist.description ?: ""
                } else {
                    ""
                }
            }
            // Records the chosen branch in bit 0x10 or 0x8 of the local copy; neither bit overlaps
            // the 0x4, 0x5 or 0x6 masks tested below.
            dirtyFlags = dirtyFlags or if (currentSpecialFolder) 0x10L else 0x8L
            currentSpecialFolderViewGONEViewVISIBLE = if (currentSpecialFolder) View.GONE else View.VISIBLE
            formattedDescription = AppUtils.formatText(checklistDescription, false)
        } else {
            // These defaults are set but not applied, since the 0x5 block that reads them is
            // skipped when neither bit is set.
            currentSpecialFolderViewGONEViewVISIBLE = View.VISIBLE
            formattedDescription = null
        }
        // Listeners and the comment group's hide-at-zero setting are attached only on a full
        // rebind, since the listener objects are fixed once init has run.
        if (dirtyFlags and 0x4L != 0L) {
            // Each view gets the listener whose id picks its onClick branch: this one adds a new
            // task, thirdMenuIcon flips the new-task location, leadingIcon syncs or publishes task
            // order, reactionsLayout posts the checklist, reactionImage toggles the own reaction,
            // commentGroup posts the item with its folder, emptyIcon toggles the favorite.
            this.mboundView1.setOnClickListener(this.callback50)
            this.commentGroup.setOnClickListener(this.callback55)
            this.commentGroup.setHideCountFor0Comments(true)
            this.emptyIcon.setOnClickListener(this.callback56)
            this.leadingIcon.setOnClickListener(this.callback52)
            this.reactionImage.setOnClickListener(this.callback54)
            this.reactionsLayout.setOnClickListener(this.callback53)
            this.thirdMenuIcon.setOnClickListener(this.callback51)
        }
        // Applies header visibility and the formatted description when the view model changed or
        // on a full rebind; countText here is the same view reached as mboundView1.
        if (dirtyFlags and 0x5L != 0L) {
            this.mboundView2.setVisibility(currentSpecialFolderViewGONEViewVISIBLE)
            TextViewAdapter.setText(this.countText, formattedDescription)
        }
        // Resets the comment group and reaction image to visible with no emoji; with the bits the
        // shown setters use, this block runs on a full rebind.
        if (dirtyFlags and 0x6L != 0L) {
            this.commentGroup.setVisibility(View.VISIBLE)
            this.reactionImage.setVisibility(View.VISIBLE)
            this.reactionImage.setEmoji(null)
        }
    }

    /**
     * Any set bit counts as pending, including the initial -1, which has every bit set before the
     * first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the pending bits rather than adding to them; 0x4 alone still makes every block in
     * executeBindings run, since each mask there includes it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        super.requestRebind()
    }

    /**
     * Switches on the id each ClickListener was built with; every branch does nothing when no view
     * model is set.
     */
    override fun onClick(view: View?, sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModelAddNewTask = this.viewModel
                if (viewModelAddNewTask != null) {
                    viewModelAddNewTask.addNewTask(null, false, true, false)
                }
            }
            // Flips the location: when addToTop is true the next task goes to the bottom,
            // otherwise to the top.
            2 -> {
                val viewModelAddToTop = this.viewModel
                if (viewModelAddToTop != null) {
                    if (viewModelAddToTop.addToTop) {
                        viewModelAddToTop.setNewTaskLocation("bottom")
                    } else {
                        viewModelAddToTop.setNewTaskLocation("top")
                    }
                }
            }
            // With the checklist loaded it sets shouldSyncTasks and fires taskLimitEvent with
            // null; otherwise it calls publishTaskOrder.
            3 -> {
                val viewModelPublishTasks = this.viewModel
                if (viewModelPublishTasks != null) {
                    if (viewModelPublishTasks.checklistLoaded) {
                        viewModelPublishTasks.shouldSyncTasks = true
                        viewModelPublishTasks.taskLimitEvent.setValue(null)
                    } else {
                        viewModelPublishTasks.publishTaskOrder()
                    }
                }
            }
            // Checks run in order and the first match ends the click: a checklist in the trash,
            // then a folder for which isTrashedOrInAncestor is true. Only after both does
            // fetchUserOnStart choose between addEvent and posting the checklist, and a null
            // checklist posts nothing.
            4 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val checklist = viewModel.checklist
                    if (checklist != null && checklist.isInTrash()) {
                        return
                    }
                    val folder = viewModel.currentFolder
                    if (folder != null && folder.isTrashedOrInAncestor(viewModel.specialFoldersInfo)) {
                        return
                    }
                    if (viewModel.fetchUserOnStart) {
                        viewModel.addEvent.setValue(null)
                    } else {
                        if (checklist != null) {
                            viewModel.checklistItemEvent.setValue(checklist)
                        }
                    }
                }
            }
            // Unlike branch 4, fetchUserOnStart is tested first, so addEvent fires even for a
            // trashed checklist; otherwise a trashed checklist, a trashed folder or a folder where
            // isGroupFolderAdmin is true blocks the reaction.
            5 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    if (viewModel.fetchUserOnStart) {
                        viewModel.addEvent.setValue(null)
                    } else {
                        val item = viewModel.checklist
                        if (item != null && item.isInTrash()) {
                            return
                        }
                        val folder = viewModel.currentFolder
                        if (folder != null && folder.isTrashedOrInAncestor(viewModel.specialFoldersInfo)) {
                            return
                        }
                        val folder1 = viewModel.currentFolder
                        if (folder1 != null && folder1.isGroupFolderAdmin()) {
                            return
                        }
                        val reaction = item?.reactions?.ownReaction
                        // with no current reaction a heart is added, otherwise the current one is removed
                        var reactionId: String? = null
                        // Example: with ownReaction null, reactToItem receives ("heart", null);
                        // with an own reaction set, it receives (null, that reaction).
                        if (item == null || reaction == null) {
                            reactionId = "heart"
                        }
                        viewModel.reactToItem(reactionId, reaction)
                    }
                }
            }
            // fetchUserOnStart fires permissionEvent; otherwise a null or trashed checklist does
            // nothing, and a trashed folder ends the click before anything is posted.
            6 -> {
                val viewModelAddUserFor = this.viewModel
                if (viewModelAddUserFor != null) {
                    if (viewModelAddUserFor.fetchUserOnStart) {
                        viewModelAddUserFor.permissionEvent.setValue(null)
                    } else {
                        val checklist = viewModelAddUserFor.checklist
                        if (checklist != null && !checklist.isInTrash()) {
                            val folder = viewModelAddUserFor.currentFolder
                            if (folder != null && folder.isTrashedOrInAncestor(viewModelAddUserFor.specialFoldersInfo)) {
                                return
                            }
                            val folder1 = viewModelAddUserFor.currentFolder
                            // In a recent or favorites folder, the folder's token is set to the
                            // checklist's folder token before the ItemInFolder below is built from
                            // the current folder.
                            if (folder1 != null && (folder1.isRecentFolder() || folder1.isFavoritesFolder())) {
                                viewModelAddUserFor.currentFolder?.setToken(checklist.getFolderToken())
                            }
                            val folder2 = viewModelAddUserFor.currentFolder
                            if (folder2 != null) {
                                val itemInFolder = ItemInFolder(folder2, checklist)
                                viewModelAddUserFor.taskEvent.setValue(itemInFolder)
                            }
                        }
                    }
                }
            }
            // Toggles the favorite: isFavorite picks removeFavorite or addFavorite, and flagStates
            // is set to true before the request starts, each call using a fresh name from
            // generateUniqueFileName.
            7 -> {
                val viewModelAddFavorite = this.viewModel
                if (viewModelAddFavorite != null) {
                    if (viewModelAddFavorite.fetchUserOnStart) {
                        viewModelAddFavorite.shareEvent.setValue(null)
                    } else {
                        val checklist = viewModelAddFavorite.checklist
                        if (checklist != null && !checklist.isInTrash()) {
                            val folder = viewModelAddFavorite.currentFolder
                            if (folder != null && folder.isTrashedOrInAncestor(viewModelAddFavorite.specialFoldersInfo)) {
                                return
                            }
                            val remove = checklist.isFavorite()
                            viewModelAddFavorite.flagStates.setValue(true)
                            val flagSingle = if (remove) {
                                viewModelAddFavorite.storageRepo.removeFavorite(checklist.getToken(), AppUtils.generateUniqueFileName())
                            } else {
                                viewModelAddFavorite.storageRepo.addFavorite(checklist.getToken(), AppUtils.generateUniqueFileName())
                            }
                            // The request runs on ioScheduler and its result arrives on
                            // computationScheduler; FavoriteToggleCallback gets the view model,
                            // the checklist and the remove flag, and after subscribing it is
                            // handed to addClearDisposable.
                            val scheduled = flagSingle.subscribeOn(viewModelAddFavorite.ioScheduler).observeOn(viewModelAddFavorite.computationScheduler)
                            val callback = FavoriteToggleCallback(viewModelAddFavorite, checklist, remove)
                            scheduled.subscribe(callback)
                            viewModelAddFavorite.addClearDisposable(callback)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared map from layout view ids to slots 10 to 20 of the bindings array; it is filled once
     * when the class initializes and is read by mapBindings in the public constructor.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 10)
            sViewsWithIds.put(R.id.fragment_checklist_type_icon, 11)
            sViewsWithIds.put(R.id.fragment_checklist_header_layout, 12)
            sViewsWithIds.put(R.id.fragment_checklist_swipe_refresh_layout, 13)
            sViewsWithIds.put(R.id.fragment_checklist_tasks_recycler_view, 14)
            sViewsWithIds.put(R.id.task_list_menu_bar_compose_view, 15)
            sViewsWithIds.put(R.id.checklist_link_relative_layout, 16)
            sViewsWithIds.put(R.id.checklist_link_text_view, 17)
            sViewsWithIds.put(R.id.checklist_open_label_text_view, 18)
            sViewsWithIds.put(R.id.fragment_checklist_summary_textView, 19)
            sViewsWithIds.put(R.id.callout_frame_layout, 20)
        }
    }

    /**
     * Clears the bound views' tags and tags the root, then builds the callbacks before
     * invalidateAll, so the full-rebind pass it schedules has listeners to attach.
     */
    init {
        // views with ids that the base binding does not keep
        bindings[20] as FrameLayout?
        bindings[12] as ConstraintLayout?
        bindings[11] as AppCompatImageView?
        this.mboundView1.setTag(null)
        this.mboundView2.setTag(null)
        this.commentGroup.setTag(null)
        this.countText.setTag(null)
        this.emptyIcon.setTag(null)
        this.fragmentChecklistCardContent.setTag(null)
        this.leadingIcon.setTag(null)
        this.reactionImage.setTag(null)
        this.reactionsLayout.setTag(null)
        this.thirdMenuIcon.setTag(null)
        setRootTag(view)
        this.callback50 = ClickListener(this, 1)
        this.callback56 = ClickListener(this, 7)
        this.callback52 = ClickListener(this, 3)
        this.callback54 = ClickListener(this, 5)
        this.callback55 = ClickListener(this, 6)
        this.callback53 = ClickListener(this, 4)
        this.callback51 = ClickListener(this, 2)
        invalidateAll()
    }
}
