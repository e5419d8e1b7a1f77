/*
 * Binds a membership choice dialog with a title and two radio buttons, sizing and labelling them
 * from four variables. Each setter stores its value, sets one bit in mDirtyFlags (0x1 checked, 0x2
 * selected value, 0x4 sort label, 0x8 sort option) and requests a rebind, while invalidateAll sets
 * 0x10. executeBindings takes and clears those bits under the object lock and recomputes only the
 * groups of views whose inputs changed. Every mask includes 0x10, so a full refresh touches all of
 * them. The selected value and the carry-over label are parsed as HTML before display.
 */
package app.databinding

import android.text.Html
import android.text.Spanned
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapter
import com.tallatia.tallatia.R
import app.nestedfolder.NestedFolderConfirmationItem

class MembershipDialogBinding(bindingComponent: Any?, root: View,
        ascendingButton: AppCompatRadioButton?, titleText: AppCompatTextView?,
        rootLayout: ConstraintLayout?, descendingButton: AppCompatRadioButton?) :
        SortOptionsBinding2(bindingComponent, root, ascendingButton, titleText, rootLayout, descendingButton) {
    /**
     * Pending-change bits; zero means the views already match the variables.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    /** The base class's checked and sort-label variables, under the names this class uses. */
    private var mChecked: Boolean?
        get() = checked
        set(value) {
            checked = value
        }
    private var mSortLabel: String?
        get() = sortLabel
        set(value) {
            sortLabel = value
        }

    /**
     * Replaces the pending bits with 0x10, which every mask in executeBindings includes, so the
     * next pass recomputes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * No observable fields are bound, so field changes never cause a rebind.
     */
    override fun onFieldChange(localFieldId: Int, date: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setChecked(value: Boolean?) {
        this.mChecked = value
        synchronized(this) {
            // set bit for this field
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(32)
        requestRebind()
    }

    override fun setSelectedValue(value: String?) {
        this.selectedValue = value
        synchronized(this) {
            // set bit for this field
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(28)
        requestRebind()
    }

    override fun setSortLabel(value: String?) {
        this.mSortLabel = value
        synchronized(this) {
            // set bit for this field
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(45)
        requestRebind()
    }

    override fun setSortOption(value: NestedFolderConfirmationItem?) {
        this.sortOption = value
        synchronized(this) {
            // set bit for this field
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(51)
        requestRebind()
    }

    /**
     * The pending bits are copied and cleared inside the lock, so a setter that runs during the
     * pass schedules another one instead of being dropped.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val mChecked = this.mChecked
        val mSelectedValue = this.selectedValue
        val mSortLabel = this.mSortLabel
        val mSortOption = this.sortOption

        val checkedFlags = dirtyFlags and 0x11L
        val ascButtonTextSize: Float
        val descButtonTextSize: Float
        val titleTextSize: Float
        if (checkedFlags != 0L) {
            val isChecked = ViewDataBinding.safeUnbox(mChecked)
            if (checkedFlags != 0L) {
                dirtyFlags = dirtyFlags or if (isChecked) 1344L else 672L
            }
            // A null checked value unboxes to false. When checked, both buttons use the default
            // text size and the title uses the header size; when unchecked, all three use the
            // dismiss radio button size.
            descButtonTextSize = if (isChecked) {
                descendingButton.resources.getDimension(R.dimen.default_text_size)
            } else {
                descendingButton.resources.getDimension(R.dimen.dialog_dismiss_radio_button_text_size)
            }
            ascButtonTextSize = if (isChecked) {
                ascendingButton.resources.getDimension(R.dimen.default_text_size)
            } else {
                ascendingButton.resources.getDimension(R.dimen.dialog_dismiss_radio_button_text_size)
            }
            titleTextSize = if (isChecked) {
                titleText.resources.getDimension(R.dimen.nested_gf_options_header_2_text_size)
            } else {
                titleText.resources.getDimension(R.dimen.dialog_dismiss_radio_button_text_size)
            }
        } else {
            descButtonTextSize = 0.0f
            titleTextSize = 0.0f
            ascButtonTextSize = 0.0f
        }

        // The title text is parsed again as HTML when the selected value changes or on a full
        // refresh.
        val titleCheckFlag = dirtyFlags and 0x12L
        val selectedValue: Spanned? = if (titleCheckFlag != 0L) Html.fromHtml(mSelectedValue) else null

        // This mask covers the sort label, the sort option and a full refresh. The label depends
        // on both the option, which provides the context, and the sort label, which is the format
        // argument of the carry-over string.
        val defaultOptionFlag = dirtyFlags and 0x1cL
        var defaultOptionLabel: String? = null
        var defaultOptionVisibility = 0
        var carryOverVisibility = 0
        var descButtonLabel: String? = null
        if (defaultOptionFlag != 0L) {
            // Option fields are read only when the option itself changed or on a full refresh.
            // With a null option both visibilities stay 0, which is View.VISIBLE, and the owner
            // label stays null.
            if ((dirtyFlags and 0x18L) != 0L && mSortOption != null) {
                defaultOptionLabel = mSortOption.ownerLabel
                defaultOptionVisibility = mSortOption.listVisibility
                carryOverVisibility = mSortOption.countVisibility
            }
            if (mSortOption != null) {
                descButtonLabel = mSortOption.context.getString(R.string.label_carry_over_members, mSortLabel)
            }
        }

        if ((dirtyFlags and 0x11L) != 0L) {
            // getDimension returns pixels, so the sizes are applied in px to avoid scaling them a
            // second time.
            ascendingButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ascButtonTextSize)
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            descendingButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, descButtonTextSize)
        }

        // The owner label goes to the descending button, whose visibility is shared with the
        // title; the count visibility controls the ascending button.
        if ((dirtyFlags and 0x18L) != 0L) {
            ascendingButton.visibility = carryOverVisibility
            titleText.visibility = defaultOptionVisibility
            TextBindingAdapter.setText(descendingButton, defaultOptionLabel)
            descendingButton.visibility = defaultOptionVisibility
        }

        if (defaultOptionFlag != 0L) {
            // The ascending button shows the formatted carry-over label, parsed as HTML.
            ascendingButton.setText(Html.fromHtml(descButtonLabel))
        }

        if (titleCheckFlag != 0L) {
            TextBindingAdapter.setText(titleText, selectedValue)
        }
    }

    /**
     * The radio group is located during mapping at index 4 but has no bindings of its own.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.membership_selection_radio_group, 4)
        }
    }
}
