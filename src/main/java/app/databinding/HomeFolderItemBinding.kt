/*
 * Binds one folder row of the home list: a folder style object sets the visibility, text, opacity,
 * enabled state and elevation of the row's views, and a folder view model receives name and
 * day-streak clicks. setFolder sets dirty bit 0x2, setFolderViewModel (also reached through
 * setFolderState) sets 0x1, and invalidateAll sets 0x4; executeBindings takes and clears these
 * bits. View state is recomputed only under 0x2 or 0x4, since only the click handlers use the view
 * model, and they read it when a click arrives. Listeners are attached only on the 0x4 pass.
 */
package app.databinding

import adapters.BindingAdapters2
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import config.FeatureFlags
import app.folders.SpecialFolderStyle

class HomeFolderItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    objects: Array<Any?>
) : FolderViewBinding(
    bindingComponent,
    view,
    objects[3] as AppCompatTextView,
    objects[2] as ConstraintLayout,
    objects[0] as ConstraintLayout,
    objects[4] as AppCompatTextView,
    objects[7] as AppCompatTextView,
    objects[13] as AppCompatImageView,
    objects[10] as AppCompatImageView,
    objects[9] as AppCompatImageView,
    objects[12] as AppCompatImageView,
    objects[11] as AppCompatImageView,
    objects[22] as AppCompatTextView,
    objects[19] as AppCompatTextView,
    objects[18] as AppCompatTextView,
    objects[21] as AppCompatTextView,
    objects[20] as AppCompatTextView,
    objects[5] as ConstraintLayout,
    objects[1] as AppCompatTextView
), ClickListener.ClickHandler {
    /**
     * Bits: 0x1 view model, 0x2 folder, 0x4 full rebind; the -1 start value is overwritten by
     * init's invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /** The base class's folder, under the name this class reads and sets it by. */
    @get:JvmName("readFolder")
    @set:JvmName("writeFolder")
    private var folder: SpecialFolderStyle?
        get() = mFolder
        set(value) {
            mFolder = value
        }

    /** The folder screen's view model; the click handlers call it (name and day-streak clicks). */
    private var folderState: BaseFolderViewModel? = null

    @JvmField
    val mCallback32: ClickListener

    @JvmField
    val mCallback33: ClickListener

    /**
     * mapBindings fills 23 slots; ids in sViewsWithIds fix slots 6 to 22, and slots 0 to 5 are the
     * six views found by binding tags, which init clears.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 23, null, sViewsWithIds)
    )

    init {
        nameText.tag = null
        topLayout.tag = null
        bottomLayout.tag = null
        titleText.tag = null
        rowLayout.tag = null
        footerText.tag = null
        view.setTag(R.id.dataBinding, this)
        // executeBindings attaches id 1 to footerText (day-streak click) and id 2 to nameText
        // (name click).
        mCallback32 = ClickListener(this, 1)
        mCallback33 = ClickListener(this, 2)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    override fun setFolderState(value: BaseFolderViewModel?) {
        // Both setter names lead to the same field and the same dirty bit.
        setFolderViewModel(value)
    }

    override fun setFolderViewModel(folderViewModel: BaseFolderViewModel?) {
        this.folderState = folderViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    override fun setFolder(folder: SpecialFolderStyle?) {
        this.folder = folder
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(51)
        requestRebind()
    }

    override fun onClick(view: View, id: Int) {
        // Clicks that arrive before a view model is set are dropped by the safe calls.
        if (id != 1) {
            if (id == 2) {
                val folderViewModel = folderState
                folderViewModel?.onNameClick()
            }
        } else {
            val folderViewModel = folderState
            folderViewModel?.onDayStreakClick()
        }
    }

    override fun executeBindings() {
        var mfDirtyFlags: Long
        synchronized(this) {
            mfDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val folderStyle = folder
        // 0x6 selects the folder and full-rebind bits, so a change to the view model alone leaves
        // this zero and skips every view update below.
        val dirtyFlags = mfDirtyFlags and 0x6L
        val itemTagVisibility: Int
        var isIconVisible: Boolean
        val elevation: Int
        val itemHighlight: Int
        val sharedVisibility: Int
        val isPillVisible: Int
        val opacityValue: Float
        val dayStreakText: String?
        val pillText: String?
        val titleVisibility: Int
        if (dirtyFlags != 0L && folderStyle != null) {
            val folderInfo = folderStyle.folderInfo
            // Example: currentSize 3 shows the footer, while 0 or a null folderInfo hides it; the
            // footer text is still set to the formatted count, or to "" when folderInfo is null.
            itemTagVisibility = if (folderInfo != null && folderInfo.currentSize > 0) View.VISIBLE else View.GONE
            val isFirstLevel = folderStyle.uiStyle.isFlat()
            isIconVisible = true
            val folderPosition = folderStyle.position
            // Example: a non-flat item at position 3 with elevation 4 gets 4, while the same item
            // at position 2, or any item with a flat style, gets 0.
            elevation = if (!isFirstLevel && folderPosition != 1 && folderPosition != 2) {
                folderStyle.elevation
            } else {
                0
            }
            // nameText shows only when features are enabled and actions report active; null
            // actions count as inactive.
            itemHighlight = if (FeatureFlags.areFeaturesEnabled() && folderStyle.actions?.isActive() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // topLayout is forced visible in that same active case; otherwise it shows only when
            // the shared folder token is non-empty.
            sharedVisibility = if (!FeatureFlags.areFeaturesEnabled() || folderStyle.actions?.isActive() != true) {
                val sharedTitle = folderStyle.specialFolders.sharedFolderToken
                if (sharedTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                View.VISIBLE
            }
            isPillVisible = if (!folderStyle.isSelected && !folderStyle.expanded) View.GONE else View.VISIBLE
            // Items at positions 1 and 2 are shown dimmed and disabled
            val listItemView = folderStyle.position
            opacityValue = if (listItemView != 1 && listItemView != 2) 1.0f else 0.45f
            dayStreakText = folderStyle.folderInfo?.let {
                folderStyle.context.getString(R.string.label_day_streak_with_count, it.currentSize)
            } ?: ""
            val position = folderStyle.position
            if (position == 1 || position == 2) {
                isIconVisible = false
            }
            val groupTitle = folderStyle.specialFolders
            pillText = groupTitle.sharedFolderName
            val sharedTitle = groupTitle.sharedFolderToken
            // titleText carries the shared folder name, but it is shown only when the token is
            // non-empty, so a name with an empty token stays hidden.
            titleVisibility = if (!sharedTitle.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            // Reached when the folder is null or neither bit is set; with a null folder dirtyFlags
            // is still nonzero, so these values are applied, and since 0 equals View.VISIBLE each
            // bound view becomes visible, with null texts, alpha 0 and titleText disabled.
            dayStreakText = null
            pillText = null
            opacityValue = 0.0f
            titleVisibility = 0
            itemHighlight = 0
            itemTagVisibility = 0
            elevation = 0
            isIconVisible = false
            sharedVisibility = 0
            isPillVisible = 0
        }

        // The listeners read folderState when clicked, so a view model set later is used without
        // reattaching them.
        if ((mfDirtyFlags and 0x4L) != 0L) {
            nameText.setOnClickListener(mCallback33)
            footerText.setOnClickListener(mCallback32)
        }

        if (dirtyFlags != 0L) {
            nameText.visibility = itemHighlight
            topLayout.visibility = sharedVisibility
            titleText.isEnabled = isIconVisible
            BindingAdapters2.setText(titleText, pillText)
            titleText.visibility = titleVisibility
            rowLayout.visibility = isPillVisible
            BindingAdapters2.setText(footerText, dayStreakText)
            footerText.visibility = itemTagVisibility
            // The alpha and elevation setters are guarded by API level; View.setElevation exists
            // only from Lollipop on, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                titleText.alpha = opacityValue
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                titleText.elevation = elevation.toFloat()
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        // Reports pending work between any setter or invalidateAll and the next executeBindings.
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    companion object {
        /**
         * Maps layout view ids to fixed slots 6 to 22 of the mapBindings array.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar_view, 6)
            sViewsWithIds.put(R.id.list_item_home_title_text_view, 7)
            sViewsWithIds.put(R.id.title_barrier, 8)
            sViewsWithIds.put(R.id.pill_icon_recent, 9)
            sViewsWithIds.put(R.id.pill_icon_favorite, 10)
            sViewsWithIds.put(R.id.pill_icon_shared_with_me, 11)
            sViewsWithIds.put(R.id.pill_icon_review_later, 12)
            sViewsWithIds.put(R.id.pill_icon_email, 13)
            sViewsWithIds.put(R.id.guideline_recent, 14)
            sViewsWithIds.put(R.id.guideline_favorite, 15)
            sViewsWithIds.put(R.id.guideline_shared_with_me, 16)
            sViewsWithIds.put(R.id.guideline_review_later, 17)
            sViewsWithIds.put(R.id.pill_text_recent, 18)
            sViewsWithIds.put(R.id.pill_text_favorite, 19)
            sViewsWithIds.put(R.id.pill_text_shared_with_me, 20)
            sViewsWithIds.put(R.id.pill_text_review_later, 21)
            sViewsWithIds.put(R.id.pill_text_email, 22)
        }
    }
}
