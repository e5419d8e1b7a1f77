/*
 * Abstract data-binding base for the sign-up verification layout. It holds an included header
 * binding, a content layout and a message text, plus a view model whose setter is abstract.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;

import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class VerifySignUpBinding3 extends ViewDataBinding {

    public static final int VERSION = 0;
    @NonNull
    public final HeaderBinding2 headerBinding;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TallatiaFontTextView messageTextView;
    /**
     * Left null by the constructor.
     */
    public VerifySignUpViewModel viewModel;

    public VerifySignUpBinding3(Object component, View root, HeaderBinding2 headerBinding, LinearLayout contentLayout, TallatiaFontTextView messageTextView) {
        super(1, root, component);
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.messageTextView = messageTextView;
    }

    public abstract void setViewModel(VerifySignUpViewModel viewModel);

    /**
     * Inflates fragment_set_signup_password, unattached, with its generated binding.
     */
    @NonNull
    public static VerifySignUpBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the caller must attach the root view itself. The root's XML
        // layout parameters are not applied until the view is added to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_set_signup_password, null, false);
    }
}
