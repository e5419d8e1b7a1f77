/*
 * Binds the Google-doc creation screen's account labels to its view model and sends two label
 * clicks back to it. Setting the view model or invalidating sets bits in mDirtyFlags and requests
 * a rebind; executeBindings later takes and clears those bits and updates only the views they
 * cover. The account name is read only while binding, and onFieldChange reports no field changes,
 * so the labels refresh only after setViewModel or invalidateAll.
 */
package app.databinding

import adapters.BindingAdapters2
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.docs.CreateGoogleDocViewModel
import com.google.android.material.appbar.MaterialToolbar
import util.AppUtils

class CreateGoogleDocBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    objects: Array<Any?>
) : CreateGoogleDocBinding(
    bindingComponent,
    view,
    objects[7] as AppCompatEditText,
    objects[4] as MaterialToolbar,
    objects[1] as AppCompatTextView,
    objects[3] as AppCompatTextView,
    objects[10] as AppCompatTextView,
    objects[11] as AppCompatTextView,
    objects[2] as AppCompatTextView,
    objects[9] as AppCompatTextView
), ClickListener.ClickHandler {
    /**
     * Bit 0x1 means the view model changed and 0x2 means a full rebind; the -1 start value is
     * replaced by init's invalidateAll before any binding runs.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /** The base class's view model, under the name this class reads and sets it by. */
    private var mViewModel: CreateGoogleDocViewModel?
        get() = viewModel
        set(value) {
            viewModel = value
        }

    @JvmField
    val mCallback37: ClickListener

    @JvmField
    val mCallback36: ClickListener

    /**
     * mapBindings fills a 13-slot array: ids in sViewsWithIds fix slots 4 to 12, and slots 0 to 3
     * are the root and the views found by binding tags, which init then clears.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds)
    )

    init {
        labelOne.tag = null
        labelTwo.tag = null
        labelFive.tag = null
        (objects[0] as ConstraintLayout).tag = null
        view.setTag(R.id.dataBinding, this)
        // executeBindings attaches id 2 to labelTwo (retry) and id 1 to labelFive (change
        // account); onClick dispatches on these ids.
        mCallback37 = ClickListener(this, 2)
        mCallback36 = ClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops a pending 0x1 bit without loss, because 0x2 alone
            // still passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    override fun setViewModel(viewModel: CreateGoogleDocViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(56)
        requestRebind()
    }

    override fun onClick(view: View, id: Int) {
        // A null view model makes either click do nothing; id 1 logs the account-change event
        // before firing the open-doc event.
        if (id != 1) {
            if (id == 2) {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.retryEvent.call()
                }
            }
        } else {
            val viewModel = mViewModel
            if (viewModel != null) {
                viewModel.googleDocTracker.firebaseTracker.logEvent("gd_change_account")
                viewModel.openDocEvent.call()
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val viewModel = mViewModel
        val dirtyFlags1 = dirtyFlags and 0x3L
        var labelText: String? = null
        val accountEmail: String?
        val isAccountValid: Boolean
        val accountToUse: String?
        // The signed-in account decides both the account label and the action label
        if (dirtyFlags1 != 0L) {
            accountEmail = viewModel?.accountName
            isAccountValid = AppUtils.hasText(accountEmail)
            if (dirtyFlags1 != 0L) {
                dirtyFlags = dirtyFlags or (if (isAccountValid) 0x28L else 0x14L)
            }
            accountToUse = labelFive.resources.getString(
                if (isAccountValid) R.string.label_switch_account else R.string.label_fragment_login_sign_in
            )
        } else {
            isAccountValid = false
            accountEmail = null
            accountToUse = null
        }

        val dirtyFlags2 = dirtyFlags and 0x3L
        if (dirtyFlags2 != 0L) {
            labelText = if (!isAccountValid) {
                labelOne.resources.getString(R.string.label_not_logged_in)
            } else {
                accountEmail
            }
        }
        if (dirtyFlags2 != 0L) {
            BindingAdapters2.setText(labelOne, labelText)
            BindingAdapters2.setText(labelFive, accountToUse)
        }

        // Only the full rebind attaches listeners; they read mViewModel when clicked, so a later
        // setViewModel needs no reattaching.
        if ((dirtyFlags and 0x2L) != 0L) {
            labelTwo.setOnClickListener(mCallback37)
            labelFive.setOnClickListener(mCallback36)
        }
    }

    override fun hasPendingBindings(): Boolean {
        // True from any setter or invalidateAll until the next executeBindings clears the flags.
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    companion object {
        /**
         * Maps layout view ids to fixed slots of the mapBindings array; the constructor casts
         * those slots, along with the tagged ones, to the base class's view types.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.create_doc_toolbar, 4)
            sViewsWithIds.put(R.id.google_doc_account_header, 5)
            sViewsWithIds.put(R.id.google_doc_header_divider, 6)
            sViewsWithIds.put(R.id.create_doc_name_edit_text, 7)
            sViewsWithIds.put(R.id.google_doc_title_divider, 8)
            sViewsWithIds.put(R.id.google_doc_word, 9)
            sViewsWithIds.put(R.id.google_doc_sheets, 10)
            sViewsWithIds.put(R.id.google_doc_slides, 11)
            sViewsWithIds.put(R.id.google_doc_screen_create_link_label, 12)
        }
    }
}
