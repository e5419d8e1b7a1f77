/*
 * Fills the view fields of a ChangeEmailFragment from an inflated layout and later clears them.
 * The constructor resolves each field by its resource id, and unbind nulls the same ten fields, so
 * a field added to one must be added to the other.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.textfield.TextInputLayout;

public class ChangeEmailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is how unbind detects a second call.
     */
    public ChangeEmailFragment target;

    public ChangeEmailFragment_ViewBinding(ChangeEmailFragment target, View source) {
        this.target = target;
        // Each field goes through findRequiredView, which fails when the id is absent from source,
        // then castView, which fails when the view is not of the field's type; the quoted field
        // name goes into the error message.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mErrorTextView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_change_email_dont_match_text, "field 'mErrorTextView'"), R.id.fragment_change_email_dont_match_text, "field 'mErrorTextView'", TextView.class);
        target.mEmailEditText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_change_email_edit_text, "field 'mEmailEditText'"), R.id.fragment_change_email_edit_text, "field 'mEmailEditText'", EditText.class);
        target.mEmailConfirmationText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_change_email_edit_text_confirmation, "field 'mEmailConfirmationText'"), R.id.fragment_change_email_edit_text_confirmation, "field 'mEmailConfirmationText'", EditText.class);
        target.mCurrentEmailText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_current_email_edit_text, "field 'mCurrentEmailText'"), R.id.fragment_current_email_edit_text, "field 'mCurrentEmailText'", EditText.class);
        target.mResendEmailLayout = Utils.castView(Utils.findRequiredView(source, R.id.resend_email_layout, "field 'mResendEmailLayout'"), R.id.resend_email_layout, "field 'mResendEmailLayout'", RelativeLayout.class);
        // The custom font views are cast to their own classes, so the layout must use those
        // classes at these ids.
        target.mResendEmailTextView = Utils.castView(Utils.findRequiredView(source, R.id.resend_email_text_view, "field 'mResendEmailTextView'"), R.id.resend_email_text_view, "field 'mResendEmailTextView'", TallatiaFontTextView.class);
        target.mResendEmailButton = Utils.castView(Utils.findRequiredView(source, R.id.fragment_change_email_resend_email_button, "field 'mResendEmailButton'"), R.id.fragment_change_email_resend_email_button, "field 'mResendEmailButton'", Button.class);
        target.mPasswordEditText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_change_email_edit_text_password, "field 'mPasswordEditText'"), R.id.fragment_change_email_edit_text_password, "field 'mPasswordEditText'", TallatiaFontEditText.class);
        target.mPasswordTextInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.fragment_change_email_edit_text_password_til, "field 'mPasswordTextInputLayout'"), R.id.fragment_change_email_edit_text_password_til, "field 'mPasswordTextInputLayout'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        ChangeEmailFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above trips on any later call.
        this.target = null;
        target.toolbar = null;
        target.mErrorTextView = null;
        target.mEmailEditText = null;
        target.mEmailConfirmationText = null;
        target.mCurrentEmailText = null;
        target.mResendEmailLayout = null;
        target.mResendEmailTextView = null;
        target.mResendEmailButton = null;
        target.mPasswordEditText = null;
        target.mPasswordTextInputLayout = null;
    }
}
