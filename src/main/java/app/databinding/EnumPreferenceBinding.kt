/*
 * Binds a preference with enumerated values: a title, a description and one inflated choice row
 * per value. The rows are built from the PreferenceItem given to setPlaceholder and the listener
 * given to setItem. Both setters store their value, set a dirty bit under the lock and schedule a
 * rebind. executeBindings then takes the bits, refills the container and updates the title and
 * subtitle.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as TextViewAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem
import com.tallatia.tallatia.app.data.models.Preference
import app.common.callbacks.PreferenceChangeListener
import com.tallatia.tallatia.app.data.models.PreferenceItem

class EnumPreferenceBinding private constructor(
    view: View,
    bc: DataBindingComponent?,
    bindings: Array<out Any?>
) : LinearTextBinding(
    bc,
    view,
    bindings[3] as LinearLayout?,
    bindings[2] as AppCompatTextView?,
    bindings[1] as AppCompatTextView?
) {

    /**
     * Maps the view tree into four slots; no id map is passed, so no slot is filled by resource id
     * lookup.
     */
    constructor(view: View, bc: DataBindingComponent?) : this(view, bc, ViewDataBinding.mapBindings(bc, view, 4, null, null))

    // 0x1: item changed, 0x2: placeholder changed, 0x4: full rebind
    @JvmField
    var mDirtyFlags: Long = -1L

    override fun setItem(item: PreferenceChangeListener?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(37)
        super.requestRebind()
    }

    /**
     * Stored in mTitle, where executeBindings reads it; bit 0x2 reruns both the text block and the
     * row rebuild.
     */
    override fun setPlaceholder(placeholder: PreferenceItem?) {
        this.mTitle = placeholder
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, fieldId: Int, fieldValue: Any?): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem
        val title = mTitle
        // Any bit within 0x7 rebuilds the choice rows, so changing only the listener through
        // setItem still recreates every row.
        val anyDirtyFlags = dirtyFlags and 0x7L
        var titleVisibility = 0
        var description: String? = null
        var descriptionVisibility = 0
        var user: Preference? = null
        var listPreferenceGetEnumeratedValues: List<EnumeratedValuesItem>? = null
        var title2: String? = null
        if (anyDirtyFlags != 0L) {
            // Visibility comes from blank checks: title "Sort" with description "  " shows the
            // title and hides the subtitle. With a null preference both stay 0, which is
            // View.VISIBLE, so both views show with null text.
            if (dirtyFlags and 0x6L != 0L && title != null) {
                val titleText = title.title
                descriptionVisibility = View.GONE
                titleVisibility = if (titleText != null && !titleText.isBlank()) View.VISIBLE else View.GONE
                val descriptionText = title.description
                if (descriptionText != null && !descriptionText.isBlank()) {
                    descriptionVisibility = View.VISIBLE
                }
                title2 = title.title
                description = title.description
            }
            if (title != null) {
                user = title
                val enumeratedValues: List<EnumeratedValuesItem> = user.enumeratedValues
                listPreferenceGetEnumeratedValues = enumeratedValues
            }
        }
        if (anyDirtyFlags != 0L) {
            val container = this.container
            // Emptied first so each pass replaces the rows instead of appending; a null preference
            // leaves the container empty.
            container.removeAllViews()
            if (listPreferenceGetEnumeratedValues != null) {
                for (value in listPreferenceGetEnumeratedValues) {
                    val inflater: LayoutInflater = LayoutInflater.from(container.getContext())
                    // Each row is inflated unattached from list_item_enum_flatten_choice and given
                    // the preference, its value and the change listener before it is added.
                    val childBinding: PreferenceBinding = ViewDataBinding.inflateInternal(inflater, R.layout.list_item_enum_flatten_choice, null, false, null)
                    childBinding.setProfile(user)
                    childBinding.setUser(value)
                    childBinding.setTheme(item)
                    container.addView(childBinding.getRoot())
                }
            }
        }
        if (dirtyFlags and 0x6L != 0L) {
            TextViewAdapter.setText(this.titleView, title2)
            this.titleView.setVisibility(titleVisibility)
            TextViewAdapter.setText(this.subtitleView, description)
            this.subtitleView.setVisibility(descriptionVisibility)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replacing the flags with 0x4 still reruns everything, since both masks in executeBindings
     * include 0x4.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        super.requestRebind()
    }

    /**
     * Clears the bound views' tags, tags the root and requests the first full bind; until then
     * mDirtyFlags is -1, so hasPendingBindings already reports true.
     */
    init {
        this.container.setTag(null)
        this.titleView.setTag(null)
        this.subtitleView.setTag(null)
        (bindings[0] as ConstraintLayout?)?.setTag(null)
        setRootTag(view)
        invalidateAll()
    }
}
