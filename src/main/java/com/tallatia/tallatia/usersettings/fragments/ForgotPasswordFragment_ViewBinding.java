/*
 * Binds the views of a ForgotPasswordFragment layout into the fragment's fields and connects the
 * return-to-sign-in text to the fragment's returnToSignInClick, then clears those fields again on
 * unbind. The constructor finds each required view by id in the source view and casts it to the
 * field's type. If a view is missing or of the wrong type, it fails with an exception that names
 * the field. The one clickable view is kept in returnToSignInView so that unbind can detach its
 * listener. Unbind may run only once per binding, and a second call throws.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  public ForgotPasswordFragment target;

  /**
   * Holds the view that received the click listener, so unbind can still reach it after the
   * fragment's own field has been nulled.
   */
  public View returnToSignInView;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mTallatiaLogoImageView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_login_tallatia_logo_image_view, "field 'mTallatiaLogoImageView'"), R.id.fragment_login_tallatia_logo_image_view, "field 'mTallatiaLogoImageView'", ImageView.class);
    target.mEmailEditText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_forgot_password_email_edit_text, "field 'mEmailEditText'"), R.id.fragment_forgot_password_email_edit_text, "field 'mEmailEditText'", EditText.class);
    target.mSubmitButton = Utils.castView(Utils.findRequiredView(source, R.id.fragment_forgot_password_submit_button, "field 'mSubmitButton'"), R.id.fragment_forgot_password_submit_button, "field 'mSubmitButton'", Button.class);
    target.mTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_forgot_password_title_text_view, "field 'mTitleTextView'"), R.id.fragment_forgot_password_title_text_view, "field 'mTitleTextView'", TextView.class);
    // The view is looked up once and reused for both the field and the click listener, so the two
    // always refer to the same view.
    view = Utils.findRequiredView(source, R.id.fragment_forgot_password_return_to_sign_text_view, "field 'mReturnToSignInTextView' and method 'returnToSignInClick'");
    target.mReturnToSignInTextView = Utils.castView(view, R.id.fragment_forgot_password_return_to_sign_text_view, "field 'mReturnToSignInTextView'", TextView.class);
    returnToSignInView = view;
    // The listener keeps a reference to target; unbind removes the listener so the view no longer
    // holds the fragment through it.
    view.setOnClickListener(new ReturnToSignInClickListener(target));
    target.mEmailSentRelativeLayout = Utils.castView(Utils.findRequiredView(source, R.id.fragment_forgot_password_email_sent_include_layout, "field 'mEmailSentRelativeLayout'"), R.id.fragment_forgot_password_email_sent_include_layout, "field 'mEmailSentRelativeLayout'", RelativeLayout.class);
    target.mEmailSentTextView = Utils.castView(Utils.findRequiredView(source, R.id.email_sent_layout_check_email_text_view, "field 'mEmailSentTextView'"), R.id.email_sent_layout_check_email_text_view, "field 'mEmailSentTextView'", TextView.class);
    target.mTallatiaEmailHelperText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_forgot_password_enter_tallatia_email_address, "field 'mTallatiaEmailHelperText'"), R.id.fragment_forgot_password_enter_tallatia_email_address, "field 'mTallatiaEmailHelperText'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // Nulling target first means any later unbind call fails here instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTallatiaLogoImageView = null;
    target.mEmailEditText = null;
    target.mSubmitButton = null;
    target.mTitleTextView = null;
    target.mReturnToSignInTextView = null;
    target.mEmailSentRelativeLayout = null;
    target.mEmailSentTextView = null;
    target.mTallatiaEmailHelperText = null;

    returnToSignInView.setOnClickListener(null);
    returnToSignInView = null;
  }
}
