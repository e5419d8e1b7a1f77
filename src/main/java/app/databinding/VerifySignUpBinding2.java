/*
 * Abstract binding for a sign-up verification layout. It holds a submit button, the code and email
 * validating fields, and a view model field with an abstract setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.ValidatingEditText;

public abstract class VerifySignUpBinding2 extends ViewDataBinding {

    /**
     * Public and mutable. Nothing in this class writes it, so it is null until assigned.
     */
    public VerifySignUpViewModel viewModel;
    @NonNull
    public final TallatiaFontButton submitButton;
    @NonNull
    public final ValidatingEditText codeEditText;
    @NonNull
    public final ValidatingEditText emailEditText;

    /**
     * Stores the three views as given. Callers must pass submit, code and email in that order,
     * because the two edit texts share a type and differ only by position.
     */
    public VerifySignUpBinding2(Object _bindingComponent, View _root,
            TallatiaFontButton submitButton, ValidatingEditText codeEditText,
            ValidatingEditText emailEditText) {
        super(0, _root, _bindingComponent);
        this.submitButton = submitButton;
        this.codeEditText = codeEditText;
        this.emailEditText = emailEditText;
    }

    public abstract void setViewModel(VerifySignUpViewModel viewModel);

}
