/*
 * Binds a confirmation dialog's views to a DataContextHolder and a ConfirmationDialogViewModel.
 * The holder's data supplies the header, title, message, footer, button texts and colors, and
 * button clicks go to the view model's events. Setters record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * writes only the affected values into the views. The view model is read only when a button is
 * clicked, so changing it alone updates no view, while a new holder or a full invalidation
 * rebuilds every text, color, margin and visibility.
 */
package app.databinding

import adapters.BindingAdapters2
import android.content.Context
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.alerts.viewmodels.ConfirmationDialogViewModel
import compat.ResourceUtils
import callback.ClickCallback
import app.alerts2.DataContextHolder
import app.util.ViewHelper
import androidx.core.text.HtmlCompat
import util.AppUtils

class ConfirmationDialogBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    boundViews: Array<Any?>
) : ConfirmationDialogBinding(
    bindingComponent,
    view,
    boundViews[6] as AppCompatButton,
    boundViews[5] as AppCompatButton,
    boundViews[3] as AppCompatTextView,
    boundViews[4] as AppCompatTextView,
    boundViews[2] as AppCompatTextView,
    boundViews[1] as Toolbar
), ClickCallback.ClickListener {

    /**
     * Public entry point: mapBindings collects the 7 mapped views of the layout into the array
     * that the private constructor casts by index, with index 0 being the root ConstraintLayout.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null)
    )

    /**
     * Dirty bits: 1 is the view model, 2 the dialog item and 4 a full rebind. The field starts
     * with every bit set, but the init block replaces it with 4 through invalidateAll.
     */
    var mDirtyFlags: Long = -1

    /**
     * The ids 1 and 2 are the values that onClick branches on: id 1 emits confirmEvent and id 2
     * emits cancelEvent. So mCancelListener ends up emitting confirmEvent, and mConfirmListener
     * emits cancelEvent.
     */
    val mCancelListener: ClickCallback = ClickCallback(this, 1)
    val mConfirmListener: ClickCallback = ClickCallback(this, 2)

    /**
     * Clears the tags on the mapped views and tags the root view with this binding under
     * R.id.dataBinding. It then schedules the first full bind.
     */
    init {
        this.positiveButton.setTag(null)
        this.negativeButton.setTag(null)
        (boundViews[0] as ConstraintLayout).setTag(null)
        this.titleText.setTag(null)
        this.messageText.setTag(null)
        this.detailText.setTag(null)
        this.toolbar.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Setting exactly 4 drops any finer bits, because a full rebind already covers them. The write
     * uses the same lock that executeBindings uses to take the flags.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Reports pending work whenever any dirty bit is still set; there are no child bindings to
     * consult.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * No observable fields are tracked, so field changes never mark the binding dirty.
     */
    public override fun onFieldChange(i: Int, i1: Int, o: Any?): Boolean {
        return false
    }

    /**
     * Alias for setDialogItem.
     */
    override fun setHandler(value: DataContextHolder?) {
        setDialogItem(value)
    }

    /**
     * Bit 2 makes the next executeBindings recompute all holder-derived texts, colors, margins and
     * visibilities. Passing null resets those values to null and 0.
     */
    override fun setDialogItem(dialogContext: DataContextHolder?) {
        this.handler = dialogContext
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2
        }
        notifyPropertyChanged(51)
        requestRebind()
    }

    /**
     * Only bit 1 is set, and executeBindings tests no mask containing it, so this changes no view.
     * The stored view model is picked up by onClick when a button is pressed.
     */
    override fun setViewModel(confirmationDialogViewModel: ConfirmationDialogViewModel?) {
        this.viewModel = confirmationDialogViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        notifyPropertyChanged(56)
        requestRebind()
    }

    /**
     * Dispatches by callback id: 1 emits the view model's confirmEvent and 2 its cancelEvent. Any
     * other id, or a null view model, does nothing.
     */
    override fun onClick(
        view: View,
        i: Int
    ) {
        val a: ConfirmationDialogViewModel?
        if (i != 1) {
            if (i == 2) {
                a = this.viewModel
                if (a != null) {
                    a.cancelEvent.setValue(null)
                }
            }
        } else {
            a = this.viewModel
            if (a != null) {
                a.confirmEvent.setValue(null)
            }
        }
    }

    /**
     * The dirty bits are read and zeroed in one locked step, so bits that a setter adds during
     * this pass survive for the next one.
     */
    public override fun executeBindings() {
        var j: Long
        synchronized(this) {
            j = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val dataContextHolder: DataContextHolder? = this.handler
        // The values below are recomputed only for bit 2 or 4, meaning a new holder or a full
        // rebind.
        val j2: Long = j and 6
        var str: String? = null
        val i: Int
        val confirmText: String?
        val spanned: Spanned?
        val charSequence: Spanned?
        val i6: Int
        val i1: Int
        val i2: Int
        val i3: Int
        val i4: Int
        val i5: Int
        val toolbarTitle: String?
        val charSequence2: Spanned?
        if (j2 != 0L) {
            val message: String?
            val detail: String?
            val cancelText: String?
            if (dataContextHolder != null) {
                val confirmColorRes: Int = dataContextHolder.data.iconResId
                val context: Context = dataContextHolder.context
                // A data.iconResId of -1 means no color was given and falls back to primary_dark.
                // The result colors the view named negativeButton.
                if (confirmColorRes != -1) {
                    val colorResolverContext: Any? = ResourceUtils.colorResolverContext
                    i6 = ResourceUtils.ColorCompat.getColor(context, confirmColorRes)
                } else {
                    val colorResolverContext: Any? = ResourceUtils.colorResolverContext
                    i6 = ResourceUtils.ColorCompat.getColor(context, R.color.primary_dark)
                }
                val dataSource = dataContextHolder.data
                str = dataSource.title
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so an empty message hides
                // messageText.
                i = if (dataSource.message.length == 0) 8 else 0
                val dataSource2 = dataContextHolder.data
                toolbarTitle = dataSource2.header
                message = dataSource2.message
                // i7 is 1 only when both the footer and the message are empty. Example: footer ""
                // and message "" give the title a top and bottom margin of
                // fragment_my_brand_custom_top_margin_24. Message "Delete?" instead gives a top
                // margin of fragment_brand_confirmation_view_margin_top and a bottom margin of 0.
                val i7: Int = if (dataSource2.footerText.length == 0 && dataSource2.message.length == 0) 1 else 0
                val context2: Context = dataContextHolder.context
                i1 = if (i7 != 0) context2.resources.getDimensionPixelOffset(R.dimen.fragment_my_brand_custom_top_margin_24) else context2.resources.getDimensionPixelOffset(R.dimen.fragment_brand_confirmation_view_margin_top)
                val detailValue = dataContextHolder.data.footerText
                detail = detailValue
                // An empty footer hides detailText.
                i3 = if (detailValue.length == 0) 8 else 0
                val dataSource3 = dataContextHolder.data
                i2 = if (dataSource3.footerText.length == 0 && dataSource3.message.length == 0) dataContextHolder.context.resources.getDimensionPixelOffset(
                    R.dimen.fragment_my_brand_custom_top_margin_24
                ) else 0
                val dataSource4 = dataContextHolder.data
                confirmText = dataSource4.positiveButtonText
                // An empty negativeButtonText falls back to the label_cancel string.
                cancelText = if (dataSource4.negativeButtonText.length == 0) {
                    dataContextHolder.context.getString(R.string.label_cancel)
                } else {
                    dataSource4.negativeButtonText
                }
                val i8: Int = dataContextHolder.data.themeResId
                val context3: Context = dataContextHolder.context
                // Uses the same -1 fallback to primary_dark, here for data.themeResId. This color
                // goes to the view named positiveButton.
                i4 = if (i8 != -1) ResourceUtils.ColorCompat.getColor(
                    context3,
                    i8
                ) else ResourceUtils.ColorCompat.getColor(context3, R.color.primary_dark)
            } else {
                // Without a holder, every text is null and every color, margin and visibility is
                // 0. messageText and detailText stay visible with empty text, and the title
                // margins become 0.
                detail = null
                toolbarTitle = null
                message = null
                cancelText = null
                confirmText = null
                i4 = 0
                i1 = 0
                i2 = 0
                i = 0
                i3 = 0
                i6 = 0
            }
            // Title, message and footer are parsed as HTML, with null mapped to an empty string
            // before it reaches fromHtml.
            spanned = HtmlCompat.fromHtml(str ?: "", 0)
            val blankTitle: Boolean = AppUtils.isBlank(str)
            charSequence = HtmlCompat.fromHtml(message ?: "", 0)
            charSequence2 = HtmlCompat.fromHtml(detail ?: "", 0)
            if (j2 != 0L) {
                j = j or if (blankTitle) 16L else 8L
            }
            // From here on str holds the cancel button text
            str = cancelText
            // The title is set to GONE when AppUtils.isBlank reports the raw title as blank.
            i5 = if (blankTitle) 8 else 0
        } else {
            i6 = 0
            charSequence = null
            charSequence2 = null
            toolbarTitle = null
            confirmText = null
            spanned = null
            i5 = 0
            i2 = 0
            i1 = 0
            i3 = 0
            i4 = 0
            i = 0
        }
        // Click listeners are attached only on a full rebind. positiveButton gets the id-2
        // callback and so emits cancelEvent, while negativeButton gets the id-1 callback and emits
        // confirmEvent.
        if (j and 4 != 0L) {
            this.positiveButton.setOnClickListener(this.mConfirmListener)
            this.negativeButton.setOnClickListener(this.mCancelListener)
        }
        if (j and 6 != 0L) {
            // positiveButton shows the cancel text, since str now holds cancelText, and
            // negativeButton shows positiveButtonText. This keeps each button's label in line with
            // the event its callback emits.
            BindingAdapters2.setText(this.positiveButton, str)
            this.positiveButton.setTextColor(i4)
            BindingAdapters2.setText(this.negativeButton, confirmText)
            this.negativeButton.setTextColor(i6)
            BindingAdapters2.setText(this.titleText, spanned)
            this.titleText.visibility = i5
            // Margins are applied in the same pass as visibility, so a title standing alone gets
            // the equal top and bottom spacing computed above.
            ViewHelper.setBottomMargin(this.titleText, i2)
            ViewHelper.setTopMargin(this.titleText, i1)
            this.messageText.visibility = i
            BindingAdapters2.setText(this.messageText, charSequence)
            this.detailText.visibility = i3
            BindingAdapters2.setText(this.detailText, charSequence2)
            this.toolbar.setTitle(toolbarTitle)
        }
    }
}
