/*
 * Binds a sign-up password screen that contains a nested header binding. The view model set here
 * is forwarded to the header during executeBindings, and a tap on the message text posts to the
 * model's close event. Pending state spans both bindings: hasPendingBindings and invalidateAll
 * also consult the header, and every pass ends by running the header's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class SignUpPasswordBinding extends VerifySignUpBinding3 implements ClickCallback.ClickListener {
    /**
     * Declares one included layout at slot 3 inside the view at slot 1; mapBindings uses this to
     * build the header binding.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Adds slots 4 and 5 by id. The six-slot array also holds the root at 0 and tagged views at 1
     * and 2.
     */
    public static final SparseIntArray signUpViewIds;

    /**
     * Bits: 1 header changed, 2 new view model, 4 full rebind.
     */
    public long dirtyFlags;

    public final ClickCallback clickListener;

    static {
        includes = new ViewDataBinding.IncludedLayouts(6);
        final String[] includedLayouts = {"set_signup_password_fields"};
        SignUpPasswordBinding.includes.setIncludes(1, new int[]{3}, new int[]{R.layout.set_signup_password_fields}, includedLayouts);
        signUpViewIds = new SparseIntArray();
        SignUpPasswordBinding.signUpViewIds.put(R.id.fragment_set_signup_password_tallatia_logo, 4);
        SignUpPasswordBinding.signUpViewIds.put(R.id.fragment_set_signup_password_text, 5);
    }

    public SignUpPasswordBinding(@NonNull final View root, final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, SignUpPasswordBinding.includes, SignUpPasswordBinding.signUpViewIds));
    }

    private SignUpPasswordBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 3 arrives as the nested header binding built for the include, not as a plain view.
        super(bindingComponent, root, (HeaderBinding2) bindings[3], (LinearLayout) bindings[1], (TallatiaFontTextView) bindings[2]);
        this.dirtyFlags = -1L;
        final ImageView logoImageView = (ImageView) bindings[4];
        final TallatiaFontTextView passwordTextView = (TallatiaFontTextView) bindings[5];
        // Registers the header as a contained binding so its changes reach this binding through
        // onFieldChange.
        this.setContainedBinding(this.headerBinding);
        this.contentLayout.setTag(null);
        this.messageTextView.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(final VerifySignUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(56);
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The outer flags are checked first; if they are clear, the header's pending state
        // decides.
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Invalidates the header too, so both bindings redo every step on the next pass.
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final int n2, final Object o) {
        boolean changed = false;
        // Only local field 0, the header, is handled; any other field id returns false.
        if (n != 0) {
            return false;
        }
        final HeaderBinding2 changedBinding = (HeaderBinding2) o;
        // Only change id 0 sets bit 1 and reports a change; other ids leave the flags alone.
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final VerifySignUpViewModel viewModel = this.viewModel;
        // 0x6 covers a new view model (2) and a full rebind (4). A header-only change (1) does not
        // forward the model again.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.headerBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.messageTextView.setOnClickListener(this.clickListener);
        }
        // Runs the header's pass on every outer pass, so header changes apply even when no outer
        // bit is set.
        this.headerBinding.executeBindingsInternal();
    }

    @Override
    public void onClick(final View view, final int n) {
        // The single callback is never checked by number, so any tap posts null to the close event
        // when a model is set.
        final VerifySignUpViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.closeEvent.setValue(null);
        }
    }
}
