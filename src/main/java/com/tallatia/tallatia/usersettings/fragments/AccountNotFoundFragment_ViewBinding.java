/*
 * Connects the account-not-found layout to AccountNotFoundFragment. The constructor looks up each
 * required view by id, checks its type and stores it in the fragment, attaches debouncing click
 * listeners to the sign-in button and the log-in text, and copies the tablet flag and normal
 * margin from resources. unbind() reverses this by nulling the fragment's view fields and
 * detaching both listeners, and it may run only once.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public class AccountNotFoundFragment_ViewBinding implements Unbinder {
    public AccountNotFoundFragment accountNotFoundFragment;
    /**
     * These two views are kept only so that unbind() can remove the click listeners set in the
     * constructor.
     */
    public View signInButtonView;
    public View logInView;

    public AccountNotFoundFragment_ViewBinding(AccountNotFoundFragment accountNotFoundFragment, View source) {
        this.accountNotFoundFragment = accountNotFoundFragment;
        accountNotFoundFragment.createAccountTextView = Utils.castView(Utils.findRequiredView(source,
                R.id.fragment_account_not_found_message_text_view, "field 'createAccountTextView'"),
                R.id.fragment_account_not_found_message_text_view, "field 'createAccountTextView'",
                                                                           TallatiaFontTextView.class);
        accountNotFoundFragment.mTallatiaLogoImageView = Utils.castView(Utils.findRequiredView(source,
                R.id.fragment_account_not_found_logo_image_view, "field 'mTallatiaLogoImageView'"),
                R.id.fragment_account_not_found_logo_image_view, "field 'mTallatiaLogoImageView'",
                                                                 ImageView.class);
        // Looked up once and used both for the field and for the listener. The message names the
        // click method too, so a missing view reports both.
        View signInButton = Utils.findRequiredView(source, R.id.fragment_account_not_found_sign_in_button,
                "field 'mSignInButton' and method 'onClickSignIn'");
        accountNotFoundFragment.mSignInButton = Utils.castView(signInButton,
                R.id.fragment_account_not_found_sign_in_button,
                "field 'mSignInButton'",
                TallatiaFontButton.class);
        this.signInButtonView = signInButton;
        // The listener holds the fragment, so the fragment stays reachable from the button until
        // unbind() clears the listener.
        signInButton.setOnClickListener(new SignInClickListener(accountNotFoundFragment));
        accountNotFoundFragment.mTermsTextView = Utils.castView(Utils.findRequiredView(source,
                R.id.fragment_sign_up_terms_of_use_text_view,
                "field 'mTermsTextView'"), R.id.fragment_sign_up_terms_of_use_text_view,
                "field 'mTermsTextView'", TextView.class);
        View logInTextView = Utils.findRequiredView(source,
                R.id.fragment_account_not_found_log_in,
                "field 'haveAnAccountLogInText' and method 'onLogInClick'");
        accountNotFoundFragment.haveAnAccountLogInText = Utils.castView(logInTextView,
                R.id.fragment_account_not_found_log_in,
                "field 'haveAnAccountLogInText'",
                TallatiaFontTextView.class);
        this.logInView = logInTextView;
        logInTextView.setOnClickListener(new LogInClickListener(accountNotFoundFragment));
        accountNotFoundFragment.signUpBoxLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.fragment_account_not_found_sign_up_box,
                "field 'signUpBoxLayout'"), R.id.fragment_account_not_found_sign_up_box,
                "field 'signUpBoxLayout'", LinearLayout.class);
        accountNotFoundFragment.toolbar = Utils.castView(Utils.findRequiredView(source,
                R.id.fragment_account_not_found_toolbar,
                "field 'toolbar'"), R.id.fragment_account_not_found_toolbar,
                "field 'toolbar'", Toolbar.class);
        // Resource values are copied into plain fields, and unbind() does not reset them.
        Resources context = source.getContext().getResources();
        accountNotFoundFragment.mIsTabletDevice = context.getBoolean(R.bool.is_tablet_device);
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density.
        accountNotFoundFragment.marginNormal = context.getDimensionPixelSize(R.dimen.margin_normal);
    }

    @Override
    public final void unbind() {
        AccountNotFoundFragment fragment = this.accountNotFoundFragment;
        if (fragment == null) {
            // A second unbind() throws instead of touching listener views that were already
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.accountNotFoundFragment = null;

        fragment.createAccountTextView = null;
        fragment.mTallatiaLogoImageView = null;
        fragment.mSignInButton = null;
        fragment.mTermsTextView = null;
        fragment.haveAnAccountLogInText = null;
        fragment.signUpBoxLayout = null;
        fragment.toolbar = null;
        // Detaching the listeners removes their references back to the fragment before the views
        // themselves are dropped.
        this.signInButtonView.setOnClickListener(null);
        this.signInButtonView = null;
        this.logInView.setOnClickListener(null);
        this.logInView = null;

    }
}
