/*
 * Holds the login screen's views and groups part of them into two nested holders: SocialButtons
 * for the social sign-in buttons and LoginFields for the credential inputs, the sign-in button and
 * the forgot-password link. inflate builds the view tree from fragment_login, adds it to the
 * parent when asked, and then calls bind. bind looks up eight views in order and builds both
 * holders and the outer binding, or throws naming the first missing id. Every field is final and
 * is set once by a constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;

/**
 * View binding of the login screen (fragment_login): the credentials block with the e-mail and
 * password fields, the sign-in button and the forgot-password link, the social sign-in buttons
 * and the sign-up link at the bottom.
 */
public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout fragmentLoginCredentialsLayout;

    @NonNull
    public final TextView loginBottomLayoutSignUpTextView;

    /**
     * Not a view but a holder created in bind; its buttons are looked up from the same root as the
     * other views.
     */
    @NonNull
    public final SocialButtons fragmentLoginSocialButtonsInclude;

    @NonNull
    public final LoginFields loginFields;

    public FragmentLoginBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout fragmentLoginCredentialsLayout,
            @NonNull TextView loginBottomLayoutSignUpTextView,
            @NonNull SocialButtons fragmentLoginSocialButtonsInclude,
            @NonNull LoginFields loginFields) {
        this.rootView = rootView;
        this.fragmentLoginCredentialsLayout = fragmentLoginCredentialsLayout;
        this.loginBottomLayoutSignUpTextView = loginBottomLayoutSignUpTextView;
        this.fragmentLoginSocialButtonsInclude = fragmentLoginSocialButtonsInclude;
        this.loginFields = loginFields;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated LinearLayout itself rather than
        // the parent, which bind needs for its cast; the view is then added to the parent by hand.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the screen's views; a missing one fails with its resource name. */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // id starts at the first lookup and is updated before each later one, so the throw below
        // always names the view whose lookup failed.
        int id = R.id.fragment_login_credentials_layout;
        missingId: {
            LinearLayout credentialsLayout = ViewBindings.findChildViewById(rootView, id);
            if (credentialsLayout == null) break missingId;
            id = R.id.login_bottom_layout_sign_up_text_view;
            TextView signUpText = ViewBindings.findChildViewById(rootView, id);
            if (signUpText == null) break missingId;
            // Ids with other prefixes are still searched with findChildViewById under the whole
            // root, like the rest.
            id = R.id.authentication_social_buttons_facebook_login_button;
            TallatiaFontButton facebookButton = ViewBindings.findChildViewById(rootView, id);
            if (facebookButton == null) break missingId;
            id = R.id.authentication_social_buttons_google_button;
            Button googleButton = ViewBindings.findChildViewById(rootView, id);
            if (googleButton == null) break missingId;
            id = R.id.fragment_login_email_edit_text;
            EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) break missingId;
            id = R.id.fragment_login_password_edit_text;
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) break missingId;
            id = R.id.fragment_login_sign_in_button;
            Button signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) break missingId;
            id = R.id.login_bottom_layout_forgot_password_text_view;
            TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordText == null) break missingId;
            // The holders and the binding are created only after all eight lookups succeed, so no
            // partly filled binding is ever built; a root that is not a LinearLayout fails at this
            // cast.
            return new FragmentLoginBinding((LinearLayout) rootView, credentialsLayout, signUpText,
                    new SocialButtons(facebookButton, googleButton),
                    new LoginFields(emailEditText, passwordEditText, signInButton, forgotPasswordText));
        }
        // The message carries the missing id's full resource name, the same failure path the other
        // view bindings use.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The Facebook and Google sign-in buttons. */
    public static final class SocialButtons {
        @NonNull
        public final TallatiaFontButton facebookButton;

        @NonNull
        public final Button googleButton;

        /**
         * Only stores the two buttons; bind has already checked that both were found.
         */
        public SocialButtons(@NonNull TallatiaFontButton facebookButton, @NonNull Button googleButton) {
            this.facebookButton = facebookButton;
            this.googleButton = googleButton;
        }
    }

    /** The e-mail and password fields, the sign-in button and the forgot-password link. */
    public static final class LoginFields {
        @NonNull
        public final EditText fragmentLoginEmailEditText;

        @NonNull
        public final EditText fragmentLoginPasswordEditText;

        @NonNull
        public final Button fragmentLoginSignInButton;

        @NonNull
        public final TextView loginBottomLayoutForgotPasswordTextView;

        /**
         * The field names follow the layout ids, while bind uses shorter local names for the same
         * views.
         */
        public LoginFields(@NonNull EditText fragmentLoginEmailEditText,
                @NonNull EditText fragmentLoginPasswordEditText,
                @NonNull Button fragmentLoginSignInButton,
                @NonNull TextView loginBottomLayoutForgotPasswordTextView) {
            this.fragmentLoginEmailEditText = fragmentLoginEmailEditText;
            this.fragmentLoginPasswordEditText = fragmentLoginPasswordEditText;
            this.fragmentLoginSignInButton = fragmentLoginSignInButton;
            this.loginBottomLayoutForgotPasswordTextView = loginBottomLayoutForgotPasswordTextView;
        }
    }
}
