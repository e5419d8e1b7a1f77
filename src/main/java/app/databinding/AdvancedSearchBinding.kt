/*
 * Binds the advanced search screen's views to two inputs: a SearchFilterView that handles clicks
 * and a TabPagerAdapter whose organization list drives the organization label, name, divider and
 * tab visibility. Each setter records a bit in dirtyFlags and requests a rebind, and
 * executeBindings later takes and clears those bits in one locked step, recomputing only the work
 * they call for. Click listeners are attached once, on the first pass after invalidateAll. Clicks
 * then go through the ClickListener wrappers into onClick, which reads itemState at click time.
 */
package app.databinding

import adapters.BindingAdapters2
import advancedsearch.TabPagerAdapter
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import compat.ResourceUtils
import app.search3.SearchFilterView

/**
 * Private: the public constructor supplies the array from ViewDataBinding.mapBindings, and each
 * fixed index picks the view passed to the base class, so these indices must agree with
 * sViewsWithIds and with the layout.
 */
class AdvancedSearchBinding private constructor(
    bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>
) : AdvancedSearchBindingBase(
    bindingComponent, root, os[7] as AppCompatTextView,
        os[4] as View,
        os[13] as View,
        os[14] as View,
        os[8] as AppCompatTextView,
        os[1] as TabLayout,
        os[9] as MaterialToolbar,
        os[15] as SwitchCompat,
        os[2] as TallatiaFontTextView,
        os[5] as UserSearchViewGroup,
        os[3] as TallatiaFontTextView,
        os[11] as AppCompatImageButton,
        os[6] as AppCompatImageButton), ClickListener.Listener {

    // Bit 1: click handler, bit 4: list state, bit 8: listeners not yet attached
    var dirtyFlags = -0x1L

    /**
     * Each wrapper carries this binding plus the id that onClick receives as sourceId; all five
     * are built in init and attached only on a pass with bit 8 set.
     */
    val mCallback4: ClickListener
    val mCallback2: ClickListener
    val mCallback5: ClickListener
    val mCallback3: ClickListener
    val mCallback1: ClickListener

    /**
     * 17 is the slot count given to mapBindings, enough for indices 0 through 16, the highest
     * being 16 from sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds)
    )

    /**
     * mapBindings has already located these views, so their layout tags are cleared; the root then
     * gets this binding under R.id.dataBinding so it can be looked up from the view.
     */
    init {
        closeButton.setTag(null)
        organizationDivider.setTag(null)
        cancelButton.setTag(null)
        tabLayout.setTag(null)
        organizationLabel.setTag(null)
        userSearchView.setTag(null)
        organizationName.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        searchButton.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Created before invalidateAll so they are assigned by the time the bit 8 pass attaches
        // them.
        mCallback4 = ClickListener(this, 4)
        mCallback2 = ClickListener(this, 2)
        mCallback5 = ClickListener(this, 5)
        mCallback3 = ClickListener(this, 3)
        mCallback1 = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Assigns rather than ORs; 0x8 masked with 0xc is still non-zero, so a full invalidate also
     * recomputes the organization views.
     */
    public override fun invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * True while any bit is set, including bit 1, which schedules no view work of its own.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean  {
        return false
    }

    /**
     * Bit 1 lies outside the 0xc mask, so a new item state leads to a rebind that changes no
     * views; onClick picks up the new handler on the next click.
     */
    public override fun setItemState(state: SearchFilterView?) {
        itemState = state
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(42)
        super.requestRebind()
    }

    /**
     * 0x4 falls inside the 0xc mask, so a new adapter recomputes every organization-related view.
     */
    public override fun setListState(state: TabPagerAdapter?) {
        listState = state
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter that runs during this pass marks
     * fresh bits for the next pass instead of being lost.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val state = this.listState
        val bindingFlags = dirtyFlags and 0xcL
        var organizationLabelText: String? = null
        var dividerVisibility = 0
        var organizationNameText: String? = null
        var organizationNameColor = 0
        var organizationVisibility = 0
        var tabsVisibility = 0
        // With the bits set but a null state, the defaults below are applied as they are:
        // visibility 0 equals View.VISIBLE, texts are null and the text color is 0.
        if (bindingFlags != 0L && state != null) {
            val context = state.context
            val organizations = state.orgsList?.organizationInfoList
            // Example: a list with one organization makes this true, so the name comes from
            // element 0, the color is primary and the label reads label_organization, whatever is
            // selected.
            val hasSingleOrganization = organizations != null && organizations.size == 1
            val selectedName = state.searchData.organization?.name
            val hasSelectedOrganization = selectedName != null && selectedName.length > 0
            organizationNameColor = if (hasSingleOrganization || hasSelectedOrganization) {
                ResourceUtils.ColorCompat.getColor(context, R.color.primary)
            } else {
                ResourceUtils.ColorCompat.getColor(context, R.color.grey)
            }
            // Both checks give the same answer; tabs, divider and organization views are GONE
            // together when the list is null or empty.
            tabsVisibility = if (organizations != null && !organizations.isEmpty()) View.VISIBLE else View.GONE
            dividerVisibility = if (organizations.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Priority: the only listed organization, then the selected one, then the "none"
            // string.
            organizationNameText = if (hasSingleOrganization) {
                organizations!![0].name
            } else if (hasSelectedOrganization) {
                state.searchData.organization!!.name
            } else {
                context.getString(R.string.label_activity_item_info_none)
            }
            organizationVisibility = if (organizations.isNullOrEmpty()) View.GONE else View.VISIBLE
            organizationLabelText = if (hasSingleOrganization || hasSelectedOrganization) {
                context.getString(R.string.label_organization)
            } else {
                context.getString(R.string.label_search_choose_organization)
            }
        }
        // Only set by invalidateAll, so listeners and the drop-down anchor are applied on the
        // first pass after it, not on every rebind.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.closeButton.setOnClickListener(mCallback4)
            this.cancelButton.setOnClickListener(mCallback5)
            this.organizationLabel.setOnClickListener(mCallback1)
            // Anchors the search field's drop-down to the first divider view.
            this.userSearchView.editText.setDropDownAnchor(R.id.fragment_advanced_search_divider_1)
            this.organizationName.setOnClickListener(mCallback2)
            this.searchButton.setOnClickListener(mCallback3)
        }
        if (bindingFlags != 0L) {
            this.organizationDivider.setVisibility(dividerVisibility)
            this.tabLayout.setVisibility(tabsVisibility)
            BindingAdapters2.setText(this.organizationLabel, organizationLabelText)
            this.organizationLabel.setVisibility(organizationVisibility)
            BindingAdapters2.setText(this.organizationName, organizationNameText)
            this.organizationName.setTextColor(organizationNameColor)
            this.organizationName.setVisibility(organizationVisibility)
        }
    }

    // Callback ids: 1 and 2 organization, 3 search, 4 and 5 dismiss
    public override fun onClick(view: View?, sourceId: Int) {
        when (sourceId) {
            1 -> {
                // A click with no item state set is ignored.
                val handler = itemState
                handler?.onShowRolls()
            }
            2 -> {
                val handler = itemState
                handler?.onShowRolls()
            }
            3 -> {
                val handler = itemState
                handler?.onShowOptions()
            }
            4 -> {
                val handler = itemState
                handler?.dismiss()
            }
            5 -> {
                val handler = itemState
                handler?.dismiss()
            }
        }
    }

    public companion object {
        /**
         * Maps layout ids of views without binding tags to their array indices (9 to 16) for
         * mapBindings.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.fragment_advanced_search_toolbar, 9)
            sViewsWithIds.put(R.id.fragment_my_stuff_layout, 10)
            sViewsWithIds.put(R.id.hash_tag, 11)
            sViewsWithIds.put(R.id.fragment_advanced_search_divider_1, 12)
            sViewsWithIds.put(R.id.fragment_advanced_search_divider_2, 13)
            sViewsWithIds.put(R.id.fragment_advanced_search_divider_3, 14)
            sViewsWithIds.put(R.id.fragment_advanced_search_within_folder_label, 15)
            sViewsWithIds.put(R.id.fragment_advanced_search_divider_4, 16)
        }
    }
}
