package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.ValidatingEditText;

/**
 * Abstract binding of the included sign-up password fields: the name and password inputs and the
 * submit button. The subclass reads the two inputs as its code and confirm fields; both names
 * refer to the same views.
 */
public abstract class HeaderBinding2 extends ViewDataBinding {
    @NonNull
    public final TallatiaFontButton submitButton;

    @NonNull
    public final ValidatingEditText nameEditText;

    @NonNull
    public final ValidatingEditText passwordEditText;

    @NonNull
    public final ValidatingEditText codeEditText;

    @NonNull
    public final ValidatingEditText confirmEditText;

    /** Backing value of setViewModel; the subclass reads it on rebind and on clicks. */
    @Nullable
    public VerifySignUpViewModel mViewModel;

    public HeaderBinding2(Object bindingComponent, View root, TallatiaFontButton submitButton,
            ValidatingEditText nameEditText, ValidatingEditText passwordEditText) {
        super(0, root, bindingComponent);
        this.submitButton = submitButton;
        this.nameEditText = nameEditText;
        this.passwordEditText = passwordEditText;
        this.codeEditText = nameEditText;
        this.confirmEditText = passwordEditText;
    }

    public abstract void setViewModel(@Nullable VerifySignUpViewModel viewModel);

    @Nullable
    public VerifySignUpViewModel getViewModel() {
        return mViewModel;
    }
}
