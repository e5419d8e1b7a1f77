/*
 * Binds a folder screen layout to its data. The secondary constructor maps the inflated view tree
 * into a 40-slot array, and the primary constructor casts those slots into typed view fields and
 * nested bindings for the included layouts. Each setter stores a variable, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits under
 * the lock and pushes only the changed values into views and included bindings. Clicks on
 * footerText, titleIcon and titleShrinkText come back through onClick and are forwarded to the
 * select-folder view model when one is set.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.folderview.selectfolder.SelectFolderViewModel
import com.tallatia.tallatia.app.presentation.features.folderview.ui.folderbackground.FolderBackgroundGradientImageView
import com.tallatia.tallatia.app.presentation.features.folderview.ui.folderbackground.FolderBackgroundImageView
import com.tallatia.tallatia.common.AutoShrinkTextView
import com.tallatia.tallatia.common.ShadowLayout
import com.tallatia.tallatia.common.customviews.AutoFitTextView
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.tallatia.tallatia.common.customviews.TallatiaGroupFolderImageView
import com.tallatia.tallatia.common.customviews.DynamicLayoutRecyclerView
import com.tallatia.tallatia.mystuff.data.Folder2
import com.facebook.drawee.view.SimpleDraweeView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import app.presentation.callbacks.ItemActionListener
import adapters.BindingAdapters2
import callback.ClickListener
import callbacks.ViewHandler
import callbacks.SuggestionsTabListener
import app.folderselect.FolderPickListener
import app.uploads.pending.PendingUploadsListener
import app.uploads.pending.FolderListener
import app.folderview.tile.FolderTileContent
import util.AppUtils
import util.AutoShrinkLayoutListener

/**
 * Each os index below is the slot that mapBindings filled for a view id in sViewsWithIds or for an
 * included layout in sIncludes, so an index and its cast must stay in step with those tables. Slot
 * 13 (drag shadow root) and slot 12 (quick drop header) are allowed to be null: the first is
 * turned into a null binding by bindDragShadow, and the second is skipped by the safe call.
 */
class FolderViewBindingImpl private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    os: Array<Any?>,
) : FolderViewBinding2(
    bindingComponent,
    view,
    os[33] as ProgressBar,
    os[39] as FrameLayout,
    os[16] as DialogButtonsBinding,
    bindDragShadow(os[13] as View?),
    os[15] as AbstractFailedUploadsBannerBinding,
    os[0] as DrawerLayout,
    os[28] as Guideline,
    os[36] as FrameLayout,
    os[25] as AppCompatTextView,
    os[27] as ConstraintLayout,
    os[26] as LottieAnimationView,
    os[29] as AutoFitTextView,
    os[30] as AutoFitTextView,
    os[7] as AppCompatImageView,
    os[22] as LinearLayout,
    os[23] as AppCompatTextView,
    os[24] as AppCompatTextView,
    os[31] as FrameLayout,
    os[5] as TallatiaFontTextView,
    os[19] as MaterialToolbar,
    os[21] as TabLayout,
    os[3] as FolderBackgroundGradientImageView,
    os[2] as FolderBackgroundImageView,
    os[4] as DynamicLayoutRecyclerView,
    os[8] as RelativeLayout,
    os[9] as AppCompatTextView,
    os[11] as AppCompatImageView,
    os[10] as AutoShrinkTextView,
    os[14] as PendingBannerBinding,
    os[12]?.let { AlnoViaHeaderBinding.bind(it as View) },
    os[35] as FrameLayout,
    os[34] as FrameLayout,
    os[18] as SwipeRefreshLayout,
    os[17] as SuggestionsTabBinding,
    os[6] as LinearLayout
), ClickListener.Listener, ViewHandler.Listener {
    // Starts with every bit set so nothing counts as clean before the first pass, but
    // invalidateAll in init immediately replaces it with 0x200. Bits: 0x1 to 0x8 for included
    // bindings, 0x10 handler and sort state, 0x20 share callbacks, 0x40 trending card, 0x80 view
    // model, 0x100 folder filter, 0x200 full rebind.
    private var mDirtyFlags = -1L
    // Click listeners created once in init with this class as the target; the numbers passed as
    // ids are the ones onClick switches on.
    private val mCallback1: ClickListener
    private val mCallback2: ViewHandler
    private val mCallback3: ClickListener
    /** The select-folder view model; the footer and title taps call it back. */
    private var folderHeaderInfo: SelectFolderViewModel? = null

    // Used by callers holding an inflated root. The view tree is mapped before the primary
    // constructor runs, because every superclass argument is cast out of that array.
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        view,
        bindingComponent,
        mapBindings(bindingComponent, view)
    )

    // Tags are cleared on views this class binds so the data binding tag lookup does not mistake
    // them for unprocessed views. The root view is then tagged with this instance.
    init {
        setContainedBinding(contentBinding)
        setContainedBinding(sheetBinding)
        drawerLayout.setTag(null)
        folderIcon.setTag(null)
        headerText.setTag(null)
        backgroundGradient.setTag(null)
        folderBackground.setTag(null)
        folderList.setTag(null)
        emptyContainer.setTag(null)
        footerText.setTag(null)
        titleIcon.setTag(null)
        titleShrinkText.setTag(null)
        (os[1] as RelativeLayout).setTag(null)
        setContainedBinding(headerBinding)
        setContainedBinding(emptyStateBinding)
        bottomBar.setTag(null)
        view.setTag(R.id.dataBinding, this)
        mCallback1 = ClickListener(this, 1)
        mCallback3 = ClickListener(this, 3)
        mCallback2 = ViewHandler(this)
        // Must run last in init, after the callbacks exist, because it schedules the first
        // executeBindings, which attaches them.
        invalidateAll()
    }

    // Overwrites rather than ORs the flags. This is enough because 0x200 is part of every mask in
    // executeBindings, so a full pass rebinds every block. Included bindings are invalidated too,
    // since they keep their own flags.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L
        }
        headerBinding.invalidateAll()
        sheetBinding.invalidateAll()
        contentBinding.invalidateAll()
        emptyStateBinding.invalidateAll()
        requestRebind()
    }

    // Checks this binding's own flags under the lock first, then each included binding in turn,
    // returning on the first one that still has work.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true
        }
        if (sheetBinding.hasPendingBindings()) {
            return true
        }
        if (contentBinding.hasPendingBindings()) {
            return true
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    // The framework calls this when an observed included binding reports a change. Index 0 to 3
    // selects which binding, and returning true tells the framework a rebind is needed.
    override fun onFieldChange(index: Int, obj: Any?, fieldId: Int): Boolean {
        when (index) {
            0 -> {
                return onChangeSuggestionsTab(obj as SuggestionsTabBinding?, fieldId)
            }
            1 -> {
                return onChangeFailedUploadBanner(obj as AbstractFailedUploadsBannerBinding?, fieldId)
            }
            2 -> {
                return onChangeSheet(obj as DialogButtonsBinding?, fieldId)
            }
            3 -> {
                return onChangeHeader(obj as PendingBannerBinding?, fieldId)
            }
        }
        return false
    }

    // Only field id 0 marks the suggestions tab bit 0x1; any other field id is ignored and returns
    // false, so no rebind follows.
    private fun onChangeSuggestionsTab(suggestionsTabBinding: SuggestionsTabBinding?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    // Same pattern as the other change handlers, using bit 0x2 for the failed uploads banner.
    private fun onChangeFailedUploadBanner(abstractFailedUploadsBannerBinding: AbstractFailedUploadsBannerBinding?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    // Sets bit 0x4 when the sheet binding reports field id 0.
    private fun onChangeSheet(dialogButtonsBinding: DialogButtonsBinding?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    // Sets bit 0x8 when the header binding reports field id 0.
    private fun onChangeHeader(pendingBannerBinding: PendingBannerBinding?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    // Stores the handler and marks bit 0x10. In executeBindings that bit (mask 0x210) re-runs the
    // block that passes mSortState to sheetBinding.
    fun setHandler(handler: FolderPickListener?) {
        this.mFolderCallbacks = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(24)
        super.requestRebind()
    }

    // Marks 0x20, so the next pass hands the value to headerBinding as its upload summary.
    override fun setShareCallbacks(shareCallbacks: PendingUploadsListener?) {
        this.mShareCallbacks = shareCallbacks
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(40)
        super.requestRebind()
    }
    // Marks 0x80, but no block in executeBindings tests that bit. The view model is read directly
    // in onClick at click time.
    override fun setSelectFolderViewModel(folderHeaderInfo: SelectFolderViewModel?) {
        this.folderHeaderInfo = folderHeaderInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(46)
        super.requestRebind()
    }
    // The folder screen, which the failed uploads banner calls back; it shares the bit of the
    // handler block (0x10), where it is handed to the banner.
    override fun setSortState(sortState: FolderListener?) {
        // Shares 0x10 with setHandler, so setting either one re-runs the same block.
        this.mSortState = sortState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        super.requestRebind()
    }
    // Marks 0x40; the next pass gives emptyStateBinding this value if it is a
    // SuggestionsTabListener.
    override fun setTrendingCard(trendingCard: ItemActionListener?) {
        this.mTrendingCard = trendingCard
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(48)
        super.requestRebind()
    }
    // Marks 0x100, the bit that drives most of executeBindings: icon, header text, both background
    // views, list width, visibilities and the shrinking title.
    override fun setFolderFilter(folderFilter: FolderTileContent?) {
        this.mFolderFilter = folderFilter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    // Copies and zeroes the flags under the lock, so a setter that runs during this pass sets bits
    // for the next pass instead of being lost. For example, after setFolderFilter only, dirtyFlags
    // is 0x100: folderFilterDirty is 0x100 and 0x300, which is 0x100, so that block runs, while
    // handlerDirty is 0x100 and 0x210, which is 0, so it is skipped.
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val handler = mFolderCallbacks
        val shareCallbacks = mShareCallbacks
        val trendingCard = mTrendingCard
        val folderFilter = mFolderFilter
        // Each mask pairs a variable's own bit with 0x200, so a full invalidation runs every block
        // whatever the other bits are.
        val handlerDirty = dirtyFlags and 0x210L
        val shareCallbacksDirty = dirtyFlags and 0x220L
        val trendingCardDirty = dirtyFlags and 0x240L
        val folderFilterDirty = dirtyFlags and 0x300L
        val contentViewVisible: Int
        val rootStackStackVisible: Int
        val folderFilterFolderImageView: Drawable?
        val titleText: String?
        val numberViewVisible: Int
        val headerTitleTextLineBackgroundGradientFolder: Folder2?
        val backgroundGradientShouldShowBg: Boolean
        val folderBackgroundVisibility: Int
        val headerTitleTextLineText: String?
        val backgroundGradientVisibility: Int
        val headerTitleTextLineTextColor: Int
        val targetCellWidth: Int
        val shortTitleText: String?

        if (folderFilterDirty != 0L) {
            if (folderFilter != null) {
                // read folderFilter.rootStackStackVisible
                rootStackStackVisible = folderFilter.progressVisibility
                // read folderFilter.folderImageView
                folderFilterFolderImageView = folderFilter.icon
                titleText = folderFilter.subtitle
                numberViewVisible = folderFilter.countVisibility
                headerTitleTextLineBackgroundGradientFolder = folderFilter.folder
                backgroundGradientShouldShowBg = folderFilter.isHighlighted
                folderBackgroundVisibility = folderFilter.hintVisibility
                headerTitleTextLineText = folderFilter.title
                backgroundGradientVisibility = folderFilter.badgeVisibility
                headerTitleTextLineTextColor = folderFilter.textColor
                targetCellWidth = folderFilter.minWidth
                contentViewVisible = folderFilter.subtitleVisibility
                shortTitleText = folderFilter.description
            } else {
                rootStackStackVisible = 0
                folderFilterFolderImageView = null
                titleText = null
                numberViewVisible = 0
                headerTitleTextLineBackgroundGradientFolder = null
                backgroundGradientShouldShowBg = false
                folderBackgroundVisibility = 0
                headerTitleTextLineText = null
                backgroundGradientVisibility = 0
                headerTitleTextLineTextColor = 0
                targetCellWidth = 0
                contentViewVisible = 0
                shortTitleText = null
            }
        } else {
            contentViewVisible = 0
            rootStackStackVisible = 0
            folderFilterFolderImageView = null
            titleText = null
            numberViewVisible = 0
            headerTitleTextLineBackgroundGradientFolder = null
            backgroundGradientShouldShowBg = false
            folderBackgroundVisibility = 0
            headerTitleTextLineText = null
            backgroundGradientVisibility = 0
            headerTitleTextLineTextColor = 0
            targetCellWidth = 0
            shortTitleText = null
        }

        if (handlerDirty != 0L) {
            // Passes mSortState, not the handler local, to the sheet binding.
            sheetBinding.setFolderListener(mSortState)
        }

        if (folderFilterDirty != 0L) {
            val folder = headerTitleTextLineBackgroundGradientFolder
            // Tints the folder icon with the filter's text colour before setting the drawable.
            folderIcon.setColorFilter(headerTitleTextLineTextColor)
            folderIcon.setImageDrawable(folderFilterFolderImageView)
            BindingAdapters2.setText(headerText, headerTitleTextLineText)
            backgroundGradient.setVisibility(backgroundGradientVisibility)

            // The gradient view gets the background folder and the highlight flag first, because
            // the condition below reads the gradient view's UI style and special folder info.
            val gradientView = backgroundGradient
            gradientView.folder = folder?.backgroundFolder()
            gradientView.shouldShowFolderBg = backgroundGradientShouldShowBg
            // A layout is chosen only for a folder that shows a background or has a background
            // image, when the style is not compact, and when the folder is none of the listed
            // root, archive or special folders. Any other folder keeps its current layout.
            if (folder != null && (folder.showsBackground || folder.backgroundImage() != null)
                && !gradientView.uiStyle.isCompact() && !folder.isAlnoViaFolder()
                && !folder.isSharedRoot() && !folder.isMyStuffRoot() && !folder.isArchive()
                && !gradientView.specialFoldersInfo.isFavorites(folder)
                && !gradientView.specialFoldersInfo.isRecents(folder)
                && !gradientView.specialFoldersInfo.isTrash(folder)
                && !folder.isInSpecialFolder(gradientView.specialFoldersInfo)
                && !gradientView.specialFoldersInfo.isTrash(folder)
            ) {
                val resources = gradientView.resources
                val background = folder.backgroundImage()
                if (background != null) {
                    val width = background.width()
                    val height = background.height()
                    // 2: square, 1: wider than tall, 0: taller than wide
                    val aspect = if (height == width) 2 else if (width <= height) 0 else 1
                    // 1: portrait orientation
                    if (resources.configuration.orientation == 1) {
                        if (aspect == 2 || aspect == 1) {
                            gradientView.applyPortraitWideLayout()
                        } else if (aspect == 0) {
                            gradientView.applyPortraitTallLayout()
                        }
                    } else {
                        if (aspect == 1) {
                            gradientView.applyLandscapeWideLayout()
                        } else if (aspect == 2 || aspect == 0) {
                            gradientView.applyLandscapeTallLayout()
                        }
                    }
                } else if (folder.showsBackground) {
                    // No image but a background flag set: the portrait tall layout is applied
                    // whatever the orientation.
                    gradientView.applyPortraitTallLayout()
                }
            }

            // Unlike the gradient view, this view picks its layout from the image alone, with no
            // special folder or style checks.
            folderBackground.setVisibility(folderBackgroundVisibility)
            val imageView = folderBackground
            val imageResources = imageView.resources
            val image = folder?.backgroundImage()
            if (image != null) {
                val width = image.width()
                val height = image.height()
                // 2: square, 1: wider than tall, 0: taller than wide
                val aspect = if (height == width) 2 else if (width <= height) 0 else 1
                // 1: portrait orientation
                if (imageResources.configuration.orientation == 1) {
                    if (aspect == 2 || aspect == 1) {
                        imageView.applyPortraitWideLayout()
                    } else if (aspect == 0) {
                        imageView.applyPortraitTallLayout()
                    }
                } else {
                    if (aspect == 1) {
                        imageView.applyLandscapeWideLayout()
                    } else if (aspect == 2 || aspect == 0) {
                        imageView.applyLandscapeTallLayout()
                    }
                }
            } else if (folder != null && folder.showsBackground) {
                imageView.applyPortraitTallLayout()
            }
            // The image is loaded only when the folder has a background image. A null folder or a
            // null image leaves whatever this view last showed.
            if (folder != null) {
                val loadedImage = folder.backgroundImage()
                if (loadedImage != null) {
                    imageView.loadBackground(loadedImage.source())
                }
            }

            // The Int is converted to Float and back before it is passed to the list.
            folderList.setFolderWidthInTileView(targetCellWidth.toFloat().toInt())
            emptyContainer.setVisibility(rootStackStackVisible)
            titleIcon.setVisibility(numberViewVisible)
            BindingAdapters2.setText(titleShrinkText, titleText)
            titleShrinkText.setVisibility(contentViewVisible)
            val shrinkTextView = titleShrinkText
            // The short text is used only when the description has text. The layout listener is
            // added only when the shown text is not blank and ellipsizes at the end.
            if (AppUtils.hasText(shortTitleText)) {
                shrinkTextView.setShortText(SpannableString.valueOf(shortTitleText))
                if (!AppUtils.isBlank(shrinkTextView.text.toString()) && shrinkTextView.ellipsize == TextUtils.TruncateAt.END) {
                    shrinkTextView.viewTreeObserver.addOnGlobalLayoutListener(AutoShrinkLayoutListener(shrinkTextView))
                }
            }
        }

        // Listeners are attached only on a full invalidation, which happens in init, because the
        // callback objects never change after construction.
        if ((dirtyFlags and 0x200L) != 0L) {
            footerText.setOnClickListener(mCallback1)
            titleIcon.setOnClickListener(mCallback3)
            titleShrinkText.setOnClickListener(mCallback2)
        }

        // The value is handed down, and the header binding's own executeBindings, run below,
        // applies it.
        if (shareCallbacksDirty != 0L) {
            headerBinding.setUploadSummary(shareCallbacks)
        }
        if (trendingCardDirty != 0L) {
            // A trending card that is not a SuggestionsTabListener is passed as null.
            emptyStateBinding.setViewModel(trendingCard as? SuggestionsTabListener)
        }
        // Included bindings run after their variables are set above, so they bind in this same
        // pass.
        executeBindingsOn(headerBinding)
        executeBindingsOn(sheetBinding)
        executeBindingsOn(contentBinding)
        executeBindingsOn(emptyStateBinding)
    }
    // viewId 1 (footerText) calls onBack, 2 (titleShrinkText, through the ViewHandler mCallback2)
    // onConfirm and 3 (subtitleText) calls onDismiss. When folderHeaderInfo is null, a click does
    // nothing.
    override fun onClick(sourceView: View, viewId: Int) {
        // Each branch reads folderHeaderInfo once into a local, so the null check and the call use
        // the same reference.
        when (viewId) {
            1 -> {
                val selectFolderViewModel = folderHeaderInfo
                if (selectFolderViewModel != null) {
                    selectFolderViewModel.onBack()
                }
            }
            2 -> {
                val selectFolderViewModel2 = folderHeaderInfo
                if (selectFolderViewModel2 != null) {
                    selectFolderViewModel2.onConfirm()
                }
            }
            3 -> {
                val selectFolderViewModel1 = folderHeaderInfo
                if (selectFolderViewModel1 != null) {
                    selectFolderViewModel1.onDismiss()
                }
            }
        }
    }
    // The tables and the size 40 used by mapBindings must agree with the os indices read in the
    // primary constructor.
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray
        init {
            sIncludes = ViewDataBinding.IncludedLayouts(40)
            // The view in slot 6 holds two included layouts, mapped to slots 14 and 15; the view
            // in slot 1 holds two more, mapped to slots 16 and 17.
            sIncludes.setIncludes(6, arrayOf("pending_uploads_banner_layout", "failed_uploads_banner_layout"), intArrayOf(14, 15), intArrayOf(R.layout.pending_uploads_banner_layout, R.layout.failed_uploads_banner_layout))
            sIncludes.setIncludes(1, arrayOf("custom_action_toolbar_bottom", "tab_suggestions"), intArrayOf(16, 17), intArrayOf(R.layout.custom_action_toolbar_bottom, R.layout.tab_suggestions))
            // Views with ids but no binding expressions, mapped to fixed slots 12 to 39.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.quick_drop_header_layout, 12)
            sViewsWithIds.put(R.id.drag_shadow_root_layout, 13)
            sViewsWithIds.put(R.id.swipe_container, 18)
            sViewsWithIds.put(R.id.fragment_folder_view_toolbar, 19)
            sViewsWithIds.put(R.id.bottom_divider, 20)
            sViewsWithIds.put(R.id.fragment_recent_and_favorites_tab_layout, 21)
            sViewsWithIds.put(R.id.fragment_folder_view_no_content_layout, 22)
            sViewsWithIds.put(R.id.fragment_folder_view_no_content_message_part_1, 23)
            sViewsWithIds.put(R.id.fragment_folder_view_no_content_message_part_2, 24)
            sViewsWithIds.put(R.id.fragment_folder_view_dont_show_animation_textview, 25)
            sViewsWithIds.put(R.id.fragment_folder_view_empty_folder_animation_view, 26)
            sViewsWithIds.put(R.id.fragment_folder_view_empty_folder, 27)
            sViewsWithIds.put(R.id.fragment_empty_folder_layout_guideline, 28)
            sViewsWithIds.put(R.id.fragment_folder_view_empty_folder_text_line_1, 29)
            sViewsWithIds.put(R.id.fragment_folder_view_no_content_helper_text, 30)
            sViewsWithIds.put(R.id.fragment_folder_view_quick_drop_frame_layout, 31)
            sViewsWithIds.put(R.id.fragment_folder_view_dummy_view, 32)
            sViewsWithIds.put(R.id.activity_my_stuff_loading_progress_bar, 33)
            sViewsWithIds.put(R.id.scroll_top_frame_layout, 34)
            sViewsWithIds.put(R.id.scroll_bottom_frame_layout, 35)
            sViewsWithIds.put(R.id.fragment_folder_suggestions_frame_layout, 36)
            sViewsWithIds.put(R.id.fragment_select_folder_bottom_toolbar_divider, 37)
            sViewsWithIds.put(R.id.fragment_folder_view_frame_layout, 38)
            sViewsWithIds.put(R.id.camera_placeholder_layout, 39)
        }
        /**
         * Returns null when the drag shadow view is absent. Otherwise each required child is
         * looked up, and the first missing one throws through missingViewId. The root itself must
         * be a ShadowLayout, or the cast fails.
         */
        private fun bindDragShadow(root: View?): ShadowLayoutBinding? {
            if (root == null) return null
            val dragShadowCountTextView: TallatiaFontTextView = ViewBindings.findChildViewById(root, R.id.drag_shadow_count_view) as TallatiaFontTextView? ?: throw missingViewId(root, R.id.drag_shadow_count_view)
            val dragShadowDetailsLayout: FrameLayout = ViewBindings.findChildViewById(root, R.id.drag_shadow_details_layout) as FrameLayout? ?: throw missingViewId(root, R.id.drag_shadow_details_layout)
            val dragShadowGroupFolderImageView: TallatiaGroupFolderImageView = ViewBindings.findChildViewById(root, R.id.drag_shadow_group_folder_image_view) as TallatiaGroupFolderImageView?
                ?: throw missingViewId(root, R.id.drag_shadow_group_folder_image_view)
            val dragShadowImageView: SimpleDraweeView = ViewBindings.findChildViewById(root, R.id.drag_shadow_image_view) as SimpleDraweeView? ?: throw missingViewId(root, R.id.drag_shadow_image_view)
            val dragShadowRootLayout: ShadowLayout = root as ShadowLayout
            val dragShadowStackLayout: FrameLayout = ViewBindings.findChildViewById(root, R.id.drag_shadow_stack_layout) as FrameLayout? ?: throw missingViewId(root, R.id.drag_shadow_stack_layout)
            val folderItemShortcutIcon: AppCompatImageView = ViewBindings.findChildViewById(root, R.id.folder_item_shortcut_icon) as AppCompatImageView? ?: throw missingViewId(root, R.id.folder_item_shortcut_icon)
            val folderTitleTextView: TallatiaFontTextView = ViewBindings.findChildViewById(root, R.id.folder_title_text_view) as TallatiaFontTextView? ?: throw missingViewId(root, R.id.folder_title_text_view)
            val updatedFolderItemTitleRelativeLayout: RelativeLayout = ViewBindings.findChildViewById(root, R.id.updated_folder_item_title_relative_layout) as RelativeLayout?
                ?: throw missingViewId(root, R.id.updated_folder_item_title_relative_layout)
            return ShadowLayoutBinding(
                dragShadowRootLayout,
                dragShadowRootLayout
            )
        }
        /**
         * Builds the exception only, and callers throw it. The message gives the resource name
         * looked up from the id.
         */
        private fun missingViewId(rootView: View, id: Int): NullPointerException {
            val resources = rootView.resources
            val resourceEntryName = resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: $resourceEntryName")
        }
        /**
         * Walks the view tree once and returns an array of 40 slots, each holding the view or
         * included binding for its index, or null when the layout has none.
         */
        private fun mapBindings(bindingComponent: DataBindingComponent?, view: View): Array<Any?> {
            return ViewDataBinding.mapBindings(bindingComponent, view, 40, sIncludes, sViewsWithIds)
        }
    }
}
