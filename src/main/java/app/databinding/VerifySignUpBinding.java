/*
 * Binds a sign-up verification screen that includes a password-fields layout with its own binding.
 * The constructor maps six slots, one filled by the include and two by id, links the included
 * binding to this one and schedules a rebind. Each rebind passes the view model down and lets the
 * included binding run its own pending work, and the first one also attaches the message view's
 * click listener. A tap on the message view fires the view model's close event.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class VerifySignUpBinding extends VerifySignUpBinding3 implements ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts SIGNUP_INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray SIGNUP_VIEW_IDS = new SparseIntArray();

    static {
        // The view in slot 1 contains one include, bound into slot 3 from the
        // set_signup_password_fields layout.
        SIGNUP_INCLUDES.setIncludes(1, new int[]{3}, new int[]{R.layout.set_signup_password_fields}, new String[]{"set_signup_password_fields"});
        SIGNUP_VIEW_IDS.put(R.id.fragment_set_signup_password_tallatia_logo, 4);
        SIGNUP_VIEW_IDS.put(R.id.fragment_set_signup_password_text, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1;

    public VerifySignUpBinding(
            @NonNull View root,
            DataBindingComponent bindingComponent
    ) {
        // The layout's views are mapped once and handed to the main constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, SIGNUP_INCLUDES, SIGNUP_VIEW_IDS));
    }

    private VerifySignUpBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, (HeaderBinding2) bindings[3], (LinearLayout) bindings[1], (TallatiaFontTextView) bindings[2]);
        ImageView logoView = (ImageView) bindings[4];
        TallatiaFontTextView textView = (TallatiaFontTextView) bindings[5];
        ViewDataBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            // Marks this binding as the container of the include, tying the included binding's
            // rebinds to this one.
            headerBinding.mContainingBinding = this;
        }
        this.contentLayout.setTag(null);
        this.messageTextView.setTag(null);
        ScrollView Fragment_set_signup_password_tallatia_logo_getContext = (ScrollView) bindings[0];
        Fragment_set_signup_password_tallatia_logo_getContext.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mClickCallback = new ClickListener(this,1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
        }
        // The included binding is invalidated too, so a full rebind refreshes both.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            int fieldId,
            Object object
    ) {
        // Local field 0 is the included binding. A change with field id 0 sets 0x1 and returns
        // true to request a rebind, and any other change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((HeaderBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(
            final HeaderBinding2 ViewBinding, int fieldId
    ) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(VerifySignUpViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VerifySignUpViewModel ViewModel = this.viewModel;
        // Either a new view model (0x2) or invalidateAll (0x4) passes the current model, possibly
        // null, to the include.
        if ((mDirtyFlags & 0x6L) != 0) {

            headerBinding.setViewModel(ViewModel);
        }
        if ((mDirtyFlags & 0x4L) != 0) {

            this.messageTextView.setOnClickListener(mClickCallback);
        }
        // Runs on every pass, even when only 0x1 was set, so changes inside the include are
        // applied through this parent.
        headerBinding.executeBindingsInternal();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public final ClickListener mClickCallback;

    @Override
    public final void onClick(View view, int callbackId) {
        // The callback id is not checked, so the single callback always fires the close event;
        // with no view model nothing happens.
        VerifySignUpViewModel ViewModel = this.viewModel;
        if (ViewModel != null) {
            ViewModel.closeEvent.setValue(null);
        }
    }
}
