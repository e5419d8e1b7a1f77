/*
 * Fills LoginFragment's nine view fields from an inflated layout and clears them again. The
 * constructor looks up each required id in the source view, casts it to the field's type, and
 * passes a field description for use in error messages. unbind nulls the same nine fields.
 */
package com.tallatia.tallatia.app.presentation.features.authentication.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b6.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, and doubles as the marker that bindings are still active.
     */
    public LoginFragment target;

    /**
     * Each lookup is for a required view, so every id must be present in the inflated layout.
     */
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        target.mTallatiaLogoImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_login_tallatia_logo_image_view, "field 'mTallatiaLogoImageView'"), R.id.fragment_login_tallatia_logo_image_view, "field 'mTallatiaLogoImageView'", ImageView.class);
        target.mUserNameEditText = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_login_email_edit_text, "field 'mUserNameEditText'"), R.id.fragment_login_email_edit_text, "field 'mUserNameEditText'", EditText.class);
        target.mPasswordEditText = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_login_password_edit_text, "field 'mPasswordEditText'"), R.id.fragment_login_password_edit_text, "field 'mPasswordEditText'", EditText.class);
        target.mSignUpTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.login_bottom_layout_sign_up_text_view, "field 'mSignUpTextView'"), R.id.login_bottom_layout_sign_up_text_view, "field 'mSignUpTextView'", TextView.class);
        target.mForgotPasswordTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.login_bottom_layout_forgot_password_text_view, "field 'mForgotPasswordTextView'"), R.id.login_bottom_layout_forgot_password_text_view, "field 'mForgotPasswordTextView'", TextView.class);
        target.mLoginButton = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_login_sign_in_button, "field 'mLoginButton'"), R.id.fragment_login_sign_in_button, "field 'mLoginButton'", Button.class);
        target.mGPlusLoginButton = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.authentication_social_buttons_google_button, "field 'mGPlusLoginButton'"), R.id.authentication_social_buttons_google_button, "field 'mGPlusLoginButton'", Button.class);
        target.mFbLoginButton = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.authentication_social_buttons_facebook_login_button, "field 'mFbLoginButton'"), R.id.authentication_social_buttons_facebook_login_button, "field 'mFbLoginButton'", TallatiaFontButton.class);
        target.contentLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_login_credentials_layout, "field 'contentLayout'"), R.id.fragment_login_credentials_layout, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        LoginFragment target = this.target;
        // A second call finds target null and throws, so unbind may run only once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared before the fields, so the binding no longer holds the fragment.
        this.target = null;

        // Nulling the fields keeps the fragment from holding views after its layout is released.
        target.mTallatiaLogoImageView = null;
        target.mUserNameEditText = null;
        target.mPasswordEditText = null;
        target.mSignUpTextView = null;
        target.mForgotPasswordTextView = null;
        target.mLoginButton = null;
        target.mGPlusLoginButton = null;
        target.mFbLoginButton = null;
        target.contentLayout = null;
    }
}
