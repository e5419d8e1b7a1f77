/*
 * Binds the my-brands screen to a MyBrandsViewModel and a CountTextStyler. The setters only mark
 * dirty bits and request a rebind. executeBindings later reads the marked inputs once and pushes
 * row titles, visibility, a top margin and a styled count line into the views. Clicks reach the
 * views through ClickCallback objects that carry a source ID, and onClick maps each ID back to a
 * view-model event.
 */
package app.databinding

import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.welvovan.ui.CountTextStyler
import callback.ClickCallback
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.MyBrandsViewModel
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.google.android.material.appbar.MaterialToolbar
import util.AppUtils

class MyBrandsFragmentBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : MyBrandsBinding(bindingComponent, root, bindings[3] as TallatiaFontTextView, bindings[5] as TallatiaFontTextView, bindings[4] as TallatiaFontTextView, bindings[6] as TallatiaFontTextView, bindings[1] as AppCompatTextView, bindings[2] as AppCompatTextView, bindings[7] as MaterialToolbar), ClickCallback.Listener {
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, brandViewIds))

    // Dirty bits: 0x1 view model, 0x2 brand, 0x4 full rebind.
    private var dirtyFlags: Long = -1
    private val secondBrandCallback: ClickCallback
    private val supportLinkCallback: ClickCallback
    private val clearBrandCallback: ClickCallback
    private val thirdBrandCallback: ClickCallback
    private val firstBrandCallback: ClickCallback
    /**
     * Stores the styler, marks bit 0x2 and requests a rebind; the views change only on the next
     * executeBindings, not here.
     */
    override fun setBrand(brand: CountTextStyler?) {
        this.brand = brand
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: MyBrandsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(56)
        super.requestRebind()
    }

    /**
     * Copies and clears the dirty bits under the lock, so a setter called during binding marks
     * bits for the next pass and is not lost. Bit 0x4 lies inside both the 0x5 and 0x7 masks, so a
     * full rebind recomputes every value.
     */
    override fun executeBindings() {
        var topMargin = 0f
        var brandBlankText = false
        var secondTitle: String? = null
        var thirdTitle: String? = null
        var secondVisibility = 0
        var thirdVisibility = 0
        var clearVisibility = 0
        var firstVisibility = 0
        var sb: SpannableString? = null
        var title: String? = null
        // Stays 3 when a view model exists but has no orgInfo, and becomes 0 when there is no view
        // model; orgInfo with maxBrandingObjects 5 gives 5.
        var numBrands = 3
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = viewModel
        val brand = brand
        if (dirtyFlags and 0x7L != 0L) {
            if (dirtyFlags and 0x5L != 0L) {
                if (viewModel != null) {
                    // title, secondTitle and thirdTitle read brandList entries 0, 2 and 1. Each
                    // read is guarded by the matching has-check before indexing, and each falls
                    // back to an empty string when the label is blank.
                    title = if (viewModel.hasBrands() && viewModel.brandList!![0] != null && AppUtils.isNotBlank(viewModel.brandList!![0].label)) viewModel.brandList!![0].label else ""
                    secondTitle = if (viewModel.hasMultipleBrands() && viewModel.brandList!![2] != null && AppUtils.isNotBlank(viewModel.brandList!![2].label)) viewModel.brandList!![2].label else ""
                    // True only for a user with a non-empty list of fewer than 3 brands; it picks
                    // the fourth row's top margin below.
                    brandBlankText = viewModel.hasUser() && AppUtils.isNotEmpty(viewModel.brandList) && viewModel.brandList != null && viewModel.brandList!!.size < 3
                    thirdTitle = if (viewModel.hasSeveralBrands() && viewModel.brandList!![1] != null && AppUtils.isNotBlank(viewModel.brandList!![1].label)) viewModel.brandList!![1].label else ""
                    secondVisibility = if (viewModel.hasSeveralBrands()) View.VISIBLE else View.GONE
                    // Unlike brandBlankText, this also holds for an empty list. With a user and
                    // zero brands the fourth row is visible but gets the no-margin dimension; with
                    // 2 brands it is visible and gets the margin dimension.
                    thirdVisibility = if (viewModel.hasUser() && viewModel.brandList != null && viewModel.brandList!!.size < 3) View.VISIBLE else View.GONE
                    clearVisibility = if (viewModel.hasBrands()) View.VISIBLE else View.GONE
                    firstVisibility = if (viewModel.hasMultipleBrands()) View.VISIBLE else View.GONE
                }
                if (brandBlankText) {
                    dirtyFlags = dirtyFlags or 0x10L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                if (brandBlankText) {
                    topMargin = titleFour.resources.getDimension(R.dimen.fragment_brand_button_margin_top)
                } else {
                    topMargin = titleFour.resources.getDimension(R.dimen.fragment_brand_button_margin_top_none)
                }
            }
            if (viewModel != null) {
                val orgInfo = viewModel.orgInfo
                if (orgInfo != null) {
                    numBrands = orgInfo.limits.maxBrandingObjects
                }
            } else {
                numBrands = 0
            }
            // With no styler, sb stays null and the subtitle text is cleared. With a resource
            // provider, its name passes through AppUtils.truncate with 25 before it fills the
            // format string along with numBrands.
            if (brand != null) {
                val context = brand.context
                val resourceProviderOrgName = brand.resourceProvider
                if (resourceProviderOrgName != null) {
                    val brandText = context.getString(R.string.label_org_brands_custom_brands, AppUtils.truncate(25, resourceProviderOrgName.name), numBrands)
                    sb = brand.styleCount(brandText)
                } else {
                    val orgName = context.getString(R.string.label_my_brands_my_custom_brands, numBrands)
                    sb = brand.styleCount(orgName)
                }
            }
        }
        // Listeners are set only on a full rebind; the callbacks read viewModel at click time, so
        // a later view-model change needs no rewiring.
        if (dirtyFlags and 0x4L != 0L) {
            titleOne.setOnClickListener(firstBrandCallback)
            titleTwo.setOnClickListener(thirdBrandCallback)
            titleThree.setOnClickListener(secondBrandCallback)
            titleFour.setOnClickListener(clearBrandCallback)
            subtitleOne.setOnClickListener(supportLinkCallback)
        }
        // titleTwo shows entry 2 and titleThree shows entry 1, matching the entries their click
        // IDs 4 and 3 send in onClick.
        if (dirtyFlags and 0x5L != 0L) {
            TextViewBindingAdapter.setText(titleOne, title)
            titleOne.visibility = clearVisibility
            TextViewBindingAdapter.setText(titleTwo, secondTitle)
            titleTwo.visibility = firstVisibility
            TextViewBindingAdapter.setText(titleThree, thirdTitle)
            titleThree.visibility = secondVisibility
            titleFour.visibility = thirdVisibility
            val layoutLayoutParamsTitleFour = titleFour.layoutParams as ViewGroup.MarginLayoutParams
            layoutLayoutParamsTitleFour.topMargin = topMargin.toInt()
            titleFour.layoutParams = layoutLayoutParamsTitleFour
        }
        if (dirtyFlags and 0x7L != 0L) {
            TextViewBindingAdapter.setText(subtitleTwo, sb)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        super.requestRebind()
    }

    /**
     * No observable fields are tracked, so field changes never request a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * A brand row whose has-check fails sends null through brandEvent instead of indexing the
     * list; with no view model a click does nothing.
     */
    override fun onClick(view: View?, sourceId: Int) {
        when (sourceId) {
            1 -> {
                val vm = viewModel
                if (vm != null) {
                    vm.nameEvent.setValue("https://www.brandsite.example/support/custom-branding")
                }
                return
            }
            2 -> {
                val vm1 = viewModel
                if (vm1 != null) {
                    vm1.brandEvent.setValue(if (vm1.hasBrands()) vm1.brandList!![0] else null)
                }
                return
            }
            3 -> {
                val vm2 = viewModel
                if (vm2 != null) {
                    vm2.brandEvent.setValue(if (vm2.hasSeveralBrands()) vm2.brandList!![1] else null)
                }
                return
            }
            4 -> {
                val vm3 = viewModel
                if (vm3 != null) {
                    vm3.brandEvent.setValue(if (vm3.hasMultipleBrands()) vm3.brandList!![2] else null)
                }
                return
            }
            5 -> {
                val vm4 = viewModel
                if (vm4 != null) {
                    vm4.refreshEvent.setValue(null)
                }
                return
            }
        }
    }

    companion object {
        /**
         * Maps IDs of views with no expressions to bindings-array slots 7 to 9; mapBindings is
         * told there are 10 slots.
         */
        val brandViewIds = SparseIntArray()

        init {
            brandViewIds.put(R.id.my_info_toolbar, 7)
            brandViewIds.put(R.id.fragment_my_brand_text_view, 8)
            brandViewIds.put(R.id.fragment_custom_brand_layout, 9)
        }
    }

    /**
     * Clears the tags mapBindings used to find views, tags the root with this binding and builds
     * each callback with the source ID onClick matches. invalidateAll comes last, so the first
     * pass runs with every callback in place.
     */
    init {
        titleOne.setTag(null)
        titleTwo.setTag(null)
        titleThree.setTag(null)
        titleFour.setTag(null)
        subtitleOne.setTag(null)
        subtitleTwo.setTag(null)
        (bindings[0] as ConstraintLayout).tag = null
        root.setTag(R.id.dataBinding, this)
        secondBrandCallback = ClickCallback(this, 3)
        supportLinkCallback = ClickCallback(this, 1)
        clearBrandCallback = ClickCallback(this, 5)
        thirdBrandCallback = ClickCallback(this, 4)
        firstBrandCallback = ClickCallback(this, 2)
        invalidateAll()
    }
}
