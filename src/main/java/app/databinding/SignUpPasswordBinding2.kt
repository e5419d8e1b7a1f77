/*
 * Binds the sign-up password screen: two validating fields write their text into the view model,
 * and the submit button is enabled only while both entries match and pass the password check. Each
 * edit and each setViewModel sets dirty bit 0x1 and requests a rebind, and executeBindings
 * recomputes the button state from the view model. The first pass, driven by bit 0x2 from
 * invalidateAll, attaches the text watchers and the click listener; a click launches the submit
 * coroutine in the view model's scope.
 */
package app.databinding

import adapters.BindingAdapters2
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import callback.ClickListener
import callback.TextListener
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel
import com.tallatia.tallatia.common.customviews.TallatiaFontButton
import com.tallatia.tallatia.common.customviews.ValidatingEditText
import kotlinx.coroutines.launch
import validation.PasswordCheck
import app.signup2.submitButtonClickCoroutine

class SignUpPasswordBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    objects: Array<Any?>
) : HeaderBinding2(
    bindingComponent,
    view,
    objects[3] as TallatiaFontButton,
    objects[2] as ValidatingEditText,
    objects[1] as ValidatingEditText
), TextListener.TextCallback, ClickListener.ClickHandler {
    /**
     * Bit 0x1 means the view model or a field's text changed and 0x2 a full rebind; the -1 start
     * value is replaced by init's invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mCallback37: TextListener

    @JvmField
    val mCallback35: ClickListener

    @JvmField
    val mCallback36: TextListener

    /**
     * Only slot 4 is fixed by id; slots 0 to 3 are the views found by binding tags, which init
     * clears.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds)
    )

    init {
        submitButton.tag = null
        codeEditText.tag = null
        confirmEditText.tag = null
        (objects[0] as LinearLayoutCompat).tag = null
        view.setTag(R.id.dataBinding, this)
        // Ids 2 and 1 select the view model field that onTextChanged writes; id 3 is never read,
        // because onClick handles every click the same way.
        mCallback37 = TextListener(this, 2)
        mCallback35 = ClickListener(this, 3)
        mCallback36 = TextListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    override fun setViewModel(viewModel: VerifySignUpViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(56)
        requestRebind()
    }

    override fun onClick(view: View, id: Int) {
        // The work runs on the view model's background dispatcher inside viewModelScope, so it is
        // cancelled when the view model is cleared; with no view model the tap does nothing.
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                viewModel.submitButtonClickCoroutine()
            }
        }
    }

    /**
     * Id 2 is the code field and id 1 the confirmation field; each edit is stored in the view model
     * and the submit button's enabled state is recomputed.
     */
    override fun onTextChanged(sourceId: Int, text: CharSequence?, start: Int, before: Int, count: Int) {
        // Without a view model the edit is neither stored nor followed by a rebind; null text is
        // stored as an empty string.
        val viewModel = mViewModel ?: return
        when (sourceId) {
            2 -> viewModel.enteredCode = text?.toString() ?: ""
            1 -> viewModel.verificationCode = text?.toString() ?: ""
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        // Example: "abc12345" in both fields enables the button if PasswordCheck accepts it;
        // "abc12345" and "abc1234" differ, so it stays disabled, as it does with no view model.
        val dirtyFlags1 = dirtyFlags and 0x3L
        var loginEnabled = false
        // Submitting needs both entries to match and pass the password check
        if (dirtyFlags1 != 0L && viewModel != null &&
            viewModel.enteredCode == viewModel.verificationCode &&
            PasswordCheck.isAcceptable(viewModel.enteredCode)
        ) {
            loginEnabled = true
        }
        if (dirtyFlags1 != 0L) {
            submitButton.isEnabled = loginEnabled
        }

        // Watchers and the click listener are attached only on the full-rebind pass, so each later
        // pass just refreshes the button.
        if ((dirtyFlags and 0x2L) != 0L) {
            submitButton.setOnClickListener(mCallback35)
            BindingAdapters2.setTextWatcher(codeEditText, mCallback37, null)
            BindingAdapters2.setTextWatcher(confirmEditText, mCallback36, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.fragment_sign_up_password_strength_indicator, 4)
        }
    }
}
