package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * Base for the sign-up verification layout; the header is an included binding, not a view.
 */
public abstract class VerifySignUpBinding3 extends ViewDataBinding {

    public static final int VERSION = 0;
    @NonNull
    public final HeaderBinding2 headerBinding;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TallatiaFontTextView messageTextView;
    public VerifySignUpViewModel viewModel;

    public VerifySignUpBinding3(Object component, View root, HeaderBinding2 headerBinding, LinearLayout contentLayout, TallatiaFontTextView messageTextView) {
        // One observable field slot is declared, unlike the zero-slot bases.
        super(1, root, component);
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.messageTextView = messageTextView;
    }

    public abstract void setViewModel(VerifySignUpViewModel viewModel);
}
