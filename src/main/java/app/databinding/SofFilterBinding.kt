/*
 * Binds a four-option precision picker. The view model's sortMode marks one of four text views as
 * selected, and a click on a view reports that view and its mode string to the handler's
 * onPrecisionSelected. Setters mark dirty bits and request a rebind, and executeBindings takes and
 * clears them under the lock. The handler is read only at click time, so replacing it updates no
 * view.
 */
package app.databinding

import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.sof.SofViewModel
import callback.ClickCallback
import app.model.sof.SofDialogFragment
import app.model.sof.SofPrecisionListener

class SofFilterBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    boundViews: Array<Any?>
) : SofBinding(
    bindingComponent,
    view,
    boundViews[4] as AppCompatTextView,
    boundViews[1] as AppCompatTextView,
    boundViews[2] as AppCompatTextView,
    boundViews[3] as AppCompatTextView
), ClickCallback.ClickListener {

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null)
    )

    /**
     * Dirty bits: 1 is the handler, 2 the view model and 4 a full rebind. The init block replaces
     * the starting all-ones value with 4.
     */
    var mDirtyFlags: Long = -1

    /**
     * onClick maps ids to modes as 1 "day", 2 "month", 3 "year" and 4 "automatic". So mDayListener
     * (id 3) reports "year", mMonthListener (id 1) "day" and mYearListener (id 2) "month".
     */
    val mDayListener: ClickCallback = ClickCallback(this, 3)
    val mAutomaticListener: ClickCallback = ClickCallback(this, 4)
    val mMonthListener: ClickCallback = ClickCallback(this, 1)
    val mYearListener: ClickCallback = ClickCallback(this, 2)

    init {

        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        this.detailText.setTag(null)
        this.actionText.setTag(null)
        (boundViews[0] as ScrollView).setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun onFieldChange(i: Int, i1: Int, o: Any?): Boolean {
        return false
    }

    override fun setItem(item: SofDialogFragment?) {
        setPresenter(item)
    }

    /**
     * Bit 1 is in no mask tested by executeBindings; the stored handler is read only in onClick.
     */
    override fun setPresenter(sofDialogFragment: SofDialogFragment?) {
        this.handler = sofDialogFragment
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    override fun setViewModel(sofViewModel: SofViewModel?) {
        this.viewModel = sofViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2
        }
        notifyPropertyChanged(56)
        requestRebind()
    }

    /**
     * Each id reports a fixed view and mode: 1 gives subtitleText with "day", 2 detailText with
     * "month", 3 actionText with "year", and 4 titleText with "automatic". A null handler ignores
     * the click.
     */
    override fun onClick(
        view: View,
        i: Int
    ) {
        val a: SofPrecisionListener?
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        a = this.handler
                        a?.onPrecisionSelected(this.titleText, "automatic")
                    }
                } else {
                    a = this.handler
                    a?.onPrecisionSelected(this.actionText, "year")
                }
            } else {
                a = this.handler
                a?.onPrecisionSelected(this.detailText, "month")
            }
        } else {
            a = this.handler
            a?.onPrecisionSelected(this.subtitleText, "day")
        }
    }

    public override fun executeBindings() {
        val j: Long
        val a: SofViewModel?
        synchronized(this) {
            j = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        a = this.viewModel
        // Mask 6 covers the view model or a full rebind.
        val j2: Long = j and 6
        val z: Boolean
        val z2: Boolean
        val z3: Boolean
        val z4: Boolean
        // sortMode is compared by string equality, so at most one flag is true. An unmatched mode
        // or a null view model leaves every option unselected.
        if (j2 != 0L && a != null) {
            z = a.sortMode == "year"
            z2 = a.sortMode == "day"
            z3 = a.sortMode == "automatic"
            z4 = a.sortMode == "month"
        } else {
            z = false
            z4 = false
            z2 = false
            z3 = false
        }
        // On a full rebind, each view gets the callback id whose reported mode is the same one
        // that selects that view below.
        if (j and 4 != 0L) {
            this.titleText.setOnClickListener(this.mAutomaticListener)
            this.subtitleText.setOnClickListener(this.mMonthListener)
            this.detailText.setOnClickListener(this.mYearListener)
            this.actionText.setOnClickListener(this.mDayListener)
        }
        if (j2 != 0L) {
            // titleText is selected for "automatic", subtitleText for "day", detailText for
            // "month" and actionText for "year".
            this.titleText.isSelected = z3
            this.subtitleText.isSelected = z2
            this.detailText.isSelected = z4
            this.actionText.isSelected = z
        }
    }
}
