/*
 * A folder list fragment embedded in a parent fragment or activity. It shows the folders loaded by
 * AlnoViaFolderViewModel in a single column and reports a tapped folder back to its host. onCreate
 * must run first: it resolves the host listener, the view model and the grid dimensions that the
 * tile size getters read. onViewCreated builds the list and starts the load. Each folder update
 * then resizes the list and asks the host to resize, while the host feeds drag events through
 * onDragEvent to the drag decoration and to the folder rows.
 */
package app.alnovia

import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.folderview.FolderDimensions
import app.folderview.GridDimensions
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.tallatia.tallatia.mystuff.AlnoViaFolderViewModel
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothStaggeredLayoutManager
import com.tallatia.tallatia.mystuff.data.ActionType
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.databinding.RecyclerListBinding
import folderview.FolderInfoHolder
import folderview.FolderRowHolder
import folderview.LayoutAdapter
import logging.Logger2
import app.models.User
import util.DragDropDecoration
import com.tallatia.tallatia.app.presentation.base.BaseFragment

class AlnoViaFragment : BaseFragment(), LayoutAdapter.FolderListener, FolderDimensions {

    /**
     * Set in onCreate. setFolderOptions checks isInitialized because it can be called before that.
     */
    private lateinit var viewModel: AlnoViaFolderViewModel
    private lateinit var uiStyle: UiStyle
    private lateinit var specialFoldersInfo: SpecialFoldersInfo
    /**
     * Computed once in onCreate from the screen width. The folder tile getters below read it, so
     * they are only valid after onCreate.
     */
    private lateinit var dimensions: GridDimensions
    /**
     * Created in onViewCreated. Until then onDragEvent skips the decoration step.
     */
    private var dragHelper: DragDropDecoration? = null
    /**
     * Set in onCreateView and dereferenced with !! everywhere after, so onDragEvent and the update
     * observer need the view to exist.
     */
    private var binding: RecyclerListBinding? = null

    private var interactionListener: AlnoViaInteractionListener? = null

    /**
     * Implemented by the parent fragment or the host activity. It receives the selected folder and
     * the height the host should give this fragment.
     */
    interface AlnoViaInteractionListener {
        fun onAlnoViaFolderSelected(folder: Folder2)
        fun setParentViewHeight(height: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both casts throw ClassCastException if the application or its component is of another
        // type.
        val tallatiaApplication = requireActivity().application as Tallatia
        val screenComponent = tallatiaApplication.component as AppComponent.ScreenComponent
        uiStyle = screenComponent.appComponent.userProvider.get()
        specialFoldersInfo = screenComponent.specialFoldersProvider.get()

        // The parent fragment is checked before the host context. If neither implements the
        // listener, creation fails at once, so any host must implement it.
        interactionListener = when {
            parentFragment is AlnoViaInteractionListener -> parentFragment as AlnoViaInteractionListener
            context is AlnoViaInteractionListener -> context as AlnoViaInteractionListener
            else -> {
                throw IllegalStateException("The view needs to implement AlnoViaFragment.AlnoViaInteractionListener")
            }
        }

        viewModel = ViewModelProvider(this).get(AlnoViaFolderViewModel::class.java)
        viewModel.specialFoldersInfo = specialFoldersInfo

        // The column count resource serves as both the quick save limit and the grid column count.
        // The adapter receives the same value.
        viewModel.quickSaveLimit = resources.getInteger(R.integer.my_stuff_folder_column_count)
        // The display size is filled into the Point in pixels. Only its width, x, feeds the grid.
        val size = Point()
                .also { requireActivity().windowManager.defaultDisplay.getSize(it) }
        // minFolderWidth and minTouchTargetSize are fixed at 0. The reaction width is the number
        // of visible reactions times the icon size, e.g. 3 reactions at 24 px give 72 px.
        dimensions = GridDimensions(
                size.x,
                resources.getDimensionPixelOffset(R.dimen.fragment_quick_drop_recycler_view_padding),
                viewModel.quickSaveLimit,
                resources.getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin),
                minFolderWidth = 0,
                columnSpacing = resources.getDimensionPixelOffset(R.dimen.folder_items_column_spacing),
                reactionLayoutWidth = ReactionsLayout.maxVisibleReactions * resources.getDimensionPixelOffset(R.dimen.reactions_icon_size),
                minTouchTargetSize = 0,
                cardTypeIconWidth = resources.getDimensionPixelOffset(R.dimen.list_item_card_type_image_view_width),
                minItemWidth = resources.getDimensionPixelOffset(R.dimen.list_item_card_type_image_view_width))
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        // Entering slides down from above and leaving slides back up; both run for 250 ms with deceleration.
        val fromY = if (enter) -1f else 0f
        val toY = if (enter) 0f else -1f
        // Y offsets are fractions of the fragment's own height, so -1 places it one full height
        // above its final spot.
        return TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY).apply {
            duration = 250L
            interpolator = DecelerateInterpolator()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent; the fragment framework attaches the returned root.
        binding = RecyclerListBinding.inflate(inflater, null, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This fragment is passed in as an argument and also set as the listener. The quick save
        // limit passed here matches the grid column count.
        val adapter = LayoutAdapter(viewModel, uiStyle, this, null, null, false, false, false, viewModel.quickSaveLimit, false)
        adapter.listener = this
        binding!!.recyclerView.adapter = adapter

        binding!!.emptyState.headerText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.svg_quick_drop_this_folder), null, null, null)

        // The two elevations are the folder's resting level and its raised level while scaled up.
        dragHelper = DragDropDecoration(
                resources.getDimensionPixelOffset(R.dimen.folder_normal_elevation),
                resources.getDimensionPixelOffset(R.dimen.folder_scale_up_elevation))
        // Sorting stays off while dragging is on from the start, so onDragEvent tracks the pointer
        // whenever no drop target is held.
        dragHelper!!.sortEnabled = false
        dragHelper!!.dragging = true
        // A staggered layout with one span gives a single column of folder rows.
        binding!!.recyclerView.layoutManager = SmoothStaggeredLayoutManager(1)
        binding!!.recyclerView.addItemDecoration(dragHelper!!)
        viewModel.loadAlnoViaFolders()
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.foldersUpdatedEvent.observe(viewLifecycleOwner, FunctionObserverWrapper {
            interactionListener.let { listener ->
                if (listener == null) {
                    Logger2.log("AlnoViaFragment.AlnoViaInteractionListener is null, can't set the view height in parent fragment")
                } else {
                    // Clamped to at least 1, so an empty list still reserves one tile's height.
                    val itemSize = if (viewModel.quickSaveItems.size == 0) 1 else viewModel.quickSaveItems.size
                    // Header height, plus one tile and one normal margin per item, plus top and
                    // bottom padding counted twice. E.g. header 40, tile 100, margin 16, padding 8
                    // each, 3 items: 40 + 300 + 48 + 32 = 420.
                    val suggestedAnchorHeight = binding!!.recyclerView.run {
                        resources.getDimensionPixelOffset(R.dimen.fragment_quick_drop_header_text_view_height) +
                                itemSize * folderTileHeight +
                                itemSize * resources.getDimensionPixelOffset(R.dimen.margin_normal) +
                                paddingBottom + paddingTop +
                                paddingBottom + paddingTop
                    }
                    // The list's own height is the tiles plus twice the bottom padding, e.g. 3 ×
                    // 100 + 2 × 8 = 316, with no header or margins.
                    binding!!.recyclerView.layoutParams.height = itemSize * folderTileHeight + binding!!.recyclerView.paddingBottom * 2
                    listener.setParentViewHeight(suggestedAnchorHeight)
                }
                // With no items only the title is shown; otherwise only the list is.
                if (viewModel.quickSaveItems.size == 0) {
                    binding!!.titleText.visibility = View.VISIBLE
                    binding!!.recyclerView.visibility = View.GONE
                } else {
                    binding!!.titleText.visibility = View.GONE
                    binding!!.recyclerView.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * An adapter callback that passes the folder on to the host. With no listener it only logs.
     */
    override fun onFolderChanged(folder: Folder2) {
        interactionListener.let {
            if (it == null) {
                Logger2.log("AlnoViaFragment.AlnoViaInteractionListener should not be null")
            } else {
                it.onAlnoViaFolderSelected(folder)
            }
        }
    }

    /** The folder screen loaded new folder options: the recent folders shown follow them. */
    fun setFolderOptions(options: com.tallatia.tallatia.mystuff.data.MyStuffPage?) {
        // Options that arrive before onCreate are dropped, not queued.
        if (this::viewModel.isInitialized) {
            viewModel.setFolderOptions(options)
        }
    }

    /**
     * The host's offset is added to the event's y and to the toolbar height. E.g. event y 300 with
     * offset 50 gives touchY 350; a 56 px toolbar gives scrollOffset 106.
     */
    fun onDragEvent(event: DragEvent, offset: Int) {
        dragHelper?.let { helper ->
            val y = event.y + offset
            val topOffset = resources.getDimensionPixelOffset(R.dimen.toolbar_height) + offset
            val x = event.x
            // Only track the pointer while a drag is running and no drop is being handled
            if (helper.dragging && !helper.hasDropTarget) {
                helper.touchX = x.toInt()
                helper.touchY = y.toInt()
                helper.scrollOffset = topOffset
            }
            // The decorations are redrawn on every event, even when the pointer position was not
            // updated.
            binding!!.recyclerView.invalidateItemDecorations()
        }
        // Each visible FolderRowHolder receives the raw event, not the offset-adjusted y.
        for (i in 0 until binding!!.recyclerView.childCount) {
            val recyclerView = binding!!.recyclerView
            val childView = recyclerView.getChildAt(i)
            val child = recyclerView.getChildViewHolder(childView)
            if (child is FolderRowHolder) {
                child.dispatchDragEvent(event)
            }
        }
    }

    override fun onFolderHeaderBound(folderInfo: FolderInfoHolder) {
    }

    override fun onHeaderTextBound(anchorView: AppCompatTextView) {
    }

    override fun onItemHeaderBound(view: TallatiaFontTextView) {
    }

    override val tileItemWidth: Int
        get() = 0

    override val folderDescriptionWidth: Int
        get() = dimensions.folderDescriptionWidth

    override val folderTileHeight: Int
        get() = dimensions.folderTileHeight

    override val folderTileWidth: Int
        get() = dimensions.folderTileWidth

    /**
     * Comes from the grid's tile column count, which was built from the quick save limit.
     */
    override val noOfFolderColumns: Int
        get() = dimensions.tileFolderColumnCount

    override fun onItemLongClick(item: MyStuffItem, view: View, selected: Boolean, fromMenu: Boolean) {
    }

    override fun onItemMenuClick(view: View, item: MyStuffItem) {
    }

    override fun onItemClick(item: MyStuffItem) {
    }

    override fun onRefresh() {
    }

    override fun getFolder(): Folder2 {
        return Folder2.create("", "")
    }

    override fun onItemRemoved(dragObject: Any?) {
    }

    override fun onRollClick(roll: Wrap) {

    }

    override fun onEmptyState() {

    }

    override fun onItemCountChanged(count: Int) {

    }

    override fun onScrollEnd() {

    }

    override fun onSortChanged() {

    }

    /**
     * Reads the view model, so it must only be called after onCreate.
     */
    override fun getDisplayOptions(): User? {
        return viewModel.currentUser
    }

    override fun onRestoreState(actionType: ActionType, returnState: Parcelable) {

    }

    override fun onLoadFinished() {

    }

    override fun setDividerVisible(visible: Boolean) {

    }
}
