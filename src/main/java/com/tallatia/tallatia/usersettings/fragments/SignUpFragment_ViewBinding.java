/*
 * Binds a SignUpFragment to its inflated sign-up layout. The constructor resolves every view by
 * resource id, casts it to the type of the matching fragment field and assigns it. Three text
 * fields also get watchers that call the fragment's change handlers, and two buttons get click
 * listeners for Google and email sign-up. The watchers and listener views are kept in this
 * object's own fields because unbind must later remove them from the exact views they were added
 * to. unbind runs once: it nulls every fragment field and detaches the watchers and listeners, and
 * any further call throws.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.ValidatingEditText;

public class SignUpFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind treats null here as a repeated
     * call.
     */
    public SignUpFragment target;
    /**
     * Watcher and view are stored as a pair, because removeTextChangedListener needs the same
     * watcher instance that was added.
     */
    public SignUpNameWatcher firstNameWatcher;
    public View firstNameView;
    public SignUpLastNameWatcher lastNameWatcher;
    public View lastNameView;
    public SignUpEmailWatcher emailWatcher;
    public View emailView;
    /**
     * These are views that hold click listeners; unbind sets their listeners to null before
     * dropping the references.
     */
    public View googleSignUpButtonView;
    public View emailSignUpButtonView;

    public SignUpFragment_ViewBinding(final SignUpFragment instance, View view) {
        this.target = instance;
        // The logo is only assigned to a field and gets no listener, so unbind only has to null
        // it.
        instance.mTallatiaLogoImageView = ((ImageView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_tallatia_logo, "field 'mTallatiaLogoImageView'"), R.id.fragment_sign_up_tallatia_logo, "field 'mTallatiaLogoImageView'", ImageView.class));
        SignUpNameWatcher nameWatcher;
        // The first-name field serves two bindings, the mFirstName field and onNameChange, so it
        // is looked up once and reused; the description string names both.
        View firstNameField = ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_first_name_edit_text, "field 'mFirstName' and method 'onNameChange'");
        instance.mFirstName = ((ValidatingEditText) ViewBindingUtils.castView(firstNameField, R.id.fragment_sign_up_first_name_edit_text, "field 'mFirstName'", ValidatingEditText.class));
        this.firstNameView = firstNameField;
        // Each change to the first-name text reaches SignUpFragment.onNameChange through this
        // watcher. The watcher holds the fragment, so it stays attached until unbind removes it.
        nameWatcher = new SignUpNameWatcher(instance);
        ((TextView)firstNameField).addTextChangedListener(nameWatcher);
        this.firstNameWatcher = nameWatcher;
        SignUpLastNameWatcher lastNameChangeWatcher;
        // Last name follows the same pattern as first name, with SignUpLastNameWatcher calling
        // onLastNameChange.
        View lastNameField = ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_last_name_edit_text, "field 'mLastName' and method 'onLastNameChange'");
        instance.mLastName = ((ValidatingEditText) ViewBindingUtils.castView(lastNameField, R.id.fragment_sign_up_last_name_edit_text, "field 'mLastName'", ValidatingEditText.class));
        this.lastNameView = lastNameField;
        lastNameChangeWatcher = new SignUpLastNameWatcher(instance);
        ((TextView)lastNameField).addTextChangedListener(lastNameChangeWatcher);
        this.lastNameWatcher = lastNameChangeWatcher;
        SignUpEmailWatcher emailChangeWatcher;
        // Email follows it too; here SignUpEmailWatcher calls onEmailChange.
        View emailField = ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_email_edit_text, "field 'mEmail' and method 'onEmailChange'");
        instance.mEmail = ((ValidatingEditText) ViewBindingUtils.castView(emailField, R.id.fragment_sign_up_email_edit_text, "field 'mEmail'", ValidatingEditText.class));
        this.emailView = emailField;
        emailChangeWatcher = new SignUpEmailWatcher(instance);
        ((TextView)emailField).addTextChangedListener(emailChangeWatcher);
        this.emailWatcher = emailChangeWatcher;
        // The next views are plain field bindings: the terms text, sign-in link, sign-up button
        // and Facebook button get no listener here.
        instance.mTermsOfUseTextView = ((AppCompatTextView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_terms_of_service_text_view, "field 'mTermsOfUseTextView'"), R.id.fragment_sign_up_terms_of_service_text_view, "field 'mTermsOfUseTextView'", AppCompatTextView.class));
        instance.mSignInScreen = ((TextView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_sign_in, "field 'mSignInScreen'"), R.id.fragment_sign_up_sign_in, "field 'mSignInScreen'", TextView.class));
        instance.mSignUpButton = ((Button) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_sign_up_button, "field 'mSignUpButton'"), R.id.fragment_sign_up_sign_up_button, "field 'mSignUpButton'", Button.class));
        // mFacebookButton is cast to TallatiaFontButton, the only view in this binding that uses
        // that class.
        instance.mFacebookButton = ((TallatiaFontButton) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.authentication_social_buttons_facebook_login_button, "field 'mFacebookButton'"), R.id.authentication_social_buttons_facebook_login_button, "field 'mFacebookButton'", TallatiaFontButton.class));
        // The Google button is both a field and the trigger for onClickGPlusButton via
        // SignUpGoogleClickListener, and its view is kept for unbind.
        View googleButton = ViewBindingUtils.findRequiredView(view, R.id.authentication_social_buttons_google_button, "field 'mGoogleSignUpButton' and method 'onClickGPlusButton'");
        instance.mGoogleSignUpButton = ((Button) ViewBindingUtils.castView(googleButton, R.id.authentication_social_buttons_google_button, "field 'mGoogleSignUpButton'", Button.class));
        this.googleSignUpButtonView = googleButton;
        googleButton.setOnClickListener(new SignUpGoogleClickListener(instance));
        // The email sign-up button is the second clickable view; SignUpEmailButtonClickListener
        // calls onEmailSignUpButtonClick.
        View emailSignUpButton = ViewBindingUtils.findRequiredView(view, R.id.authentication_sign_up_with_email, "field 'mEmailSignUpButton' and method 'onEmailSignUpButtonClick'");
        instance.mEmailSignUpButton = ((Button) ViewBindingUtils.castView(emailSignUpButton, R.id.authentication_sign_up_with_email, "field 'mEmailSignUpButton'", Button.class));
        this.emailSignUpButtonView = emailSignUpButton;
        emailSignUpButton.setOnClickListener(new SignUpEmailButtonClickListener(instance));
        // Containers for the error message, confirmation message and form are bound either as a
        // generic ViewGroup or as their concrete layout class. Each cast target must match the
        // type the fragment field declares.
        instance.signUpErrorTextLayout = ((ViewGroup) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_error_text_layout, "field 'signUpErrorTextLayout'"), R.id.fragment_sign_up_error_text_layout, "field 'signUpErrorTextLayout'", ViewGroup.class));
        instance.confirmationTextLayout = ((ViewGroup) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_confirmation_message_layout, "field 'confirmationTextLayout'"), R.id.fragment_sign_up_confirmation_message_layout, "field 'confirmationTextLayout'", ViewGroup.class));
        instance.errorCodeTextView = ((AppCompatTextView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.sign_up_screen_error_text_view, "field 'errorCodeTextView'"), R.id.sign_up_screen_error_text_view, "field 'errorCodeTextView'", AppCompatTextView.class));
        instance.confirmationTextView = ((AppCompatTextView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_confirmation_message, "field 'confirmationTextView'"), R.id.fragment_sign_up_confirmation_message, "field 'confirmationTextView'", AppCompatTextView.class));
        instance.signUpFields = ((ViewGroup) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_fields_include, "field 'signUpFields'"), R.id.fragment_sign_up_fields_include, "field 'signUpFields'", ViewGroup.class));
        instance.singUpInputFieldsLayout = ((LinearLayout) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_fields, "field 'singUpInputFieldsLayout'"), R.id.fragment_sign_up_fields, "field 'singUpInputFieldsLayout'", LinearLayout.class));
        instance.signUpFormSheetLayout = ((RelativeLayout) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_form_sheet, "field 'signUpFormSheetLayout'"), R.id.fragment_sign_up_form_sheet, "field 'signUpFormSheetLayout'", RelativeLayout.class));
        instance.signUpFrameLayout = ((FrameLayout) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_frame_layout, "field 'signUpFrameLayout'"), R.id.fragment_sign_up_frame_layout, "field 'signUpFrameLayout'", FrameLayout.class));
    }

    @Override
    public final void unbind() {
        // Copies target to a local so the fields can still be cleared on it after target itself is
        // nulled.
        SignUpFragment boundFragment = this.target;
        // Example: the first unbind clears everything, and a second call finds target null and
        // throws IllegalStateException instead of touching views it already released.
        if(boundFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clears all eighteen view fields that the constructor assigned, so the fragment no
            // longer references those views.
            boundFragment.mTallatiaLogoImageView = null;
            boundFragment.mFirstName = null;
            boundFragment.mLastName = null;
            boundFragment.mEmail = null;
            boundFragment.mTermsOfUseTextView = null;
            boundFragment.mSignInScreen = null;
            boundFragment.mSignUpButton = null;
            boundFragment.mFacebookButton = null;
            boundFragment.mGoogleSignUpButton = null;
            boundFragment.mEmailSignUpButton = null;
            boundFragment.signUpErrorTextLayout = null;
            boundFragment.confirmationTextLayout = null;
            boundFragment.errorCodeTextView = null;
            boundFragment.confirmationTextView = null;
            boundFragment.signUpFields = null;
            boundFragment.singUpInputFieldsLayout = null;
            boundFragment.signUpFormSheetLayout = null;
            boundFragment.signUpFrameLayout = null;
            ((TextView)this.firstNameView).removeTextChangedListener(this.firstNameWatcher);
            // The watcher is nulled only after the preceding call has removed it from the text
            // field, since the removal needs this same instance.
            this.firstNameWatcher = null;
            this.firstNameView = null;
            ((TextView)this.lastNameView).removeTextChangedListener(this.lastNameWatcher);
            this.lastNameWatcher = null;
            this.lastNameView = null;
            ((TextView)this.emailView).removeTextChangedListener(this.emailWatcher);
            this.emailWatcher = null;
            this.emailView = null;
            // Click listeners are cleared by setting null on each stored button view before that
            // reference is dropped.
            this.googleSignUpButtonView.setOnClickListener(null);
            this.googleSignUpButtonView = null;
            this.emailSignUpButtonView.setOnClickListener(null);
            this.emailSignUpButtonView = null;
        }
    }
}
