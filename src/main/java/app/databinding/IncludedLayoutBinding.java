package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.TallatiaFontButton;

/**
 * Abstract binding of the included sign-in buttons layout: the e-mail sign-up button and the
 * Facebook and Google login buttons. It has no variables; the subclass only sizes the Google
 * button's icon.
 */
public abstract class IncludedLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TallatiaFontButton authenticationSignUpWithEmail;

    @NonNull
    public final TallatiaFontButton socialButtonsFacebookLoginButton;

    @NonNull
    public final TallatiaFontButton socialButtonsGoogleLoginButton;

    public IncludedLayoutBinding(Object bindingComponent, View root,
            TallatiaFontButton authenticationSignUpWithEmail,
            TallatiaFontButton socialButtonsFacebookLoginButton,
            TallatiaFontButton socialButtonsGoogleLoginButton) {
        super(0, root, bindingComponent);
        this.authenticationSignUpWithEmail = authenticationSignUpWithEmail;
        this.socialButtonsFacebookLoginButton = socialButtonsFacebookLoginButton;
        this.socialButtonsGoogleLoginButton = socialButtonsGoogleLoginButton;
    }
}
