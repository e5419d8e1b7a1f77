/*
 * Binds the toolbar, the three ValidatingEditText fields, the frame layout and the forgot-password
 * view of a ResetPasswordFragment layout into its fields, and clears them on unbind. Each view is
 * found by id and cast to its field's type, with an exception naming the field if it is missing or
 * of another type. The forgot-password view also gets a ForgotPasswordClickListener that calls
 * onForgotPassword. It is kept in forgotPasswordView so unbind can detach that listener.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.ValidatingEditText;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  public ResetPasswordFragment target;

  public View forgotPasswordView;

  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.my_info_toolbar, "field 'mToolbar'"), R.id.my_info_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCurrentPasswordEditText = Utils.castView(Utils.findRequiredView(source, R.id.current_password_edit_text, "field 'mCurrentPasswordEditText'"), R.id.current_password_edit_text, "field 'mCurrentPasswordEditText'", ValidatingEditText.class);
    target.mNewPasswordEditText = Utils.castView(Utils.findRequiredView(source, R.id.password_edit_text, "field 'mNewPasswordEditText'"), R.id.password_edit_text, "field 'mNewPasswordEditText'", ValidatingEditText.class);
    target.mConfirmNewPasswordEditText = Utils.castView(Utils.findRequiredView(source, R.id.confirm_password_edit_text, "field 'mConfirmNewPasswordEditText'"), R.id.confirm_password_edit_text, "field 'mConfirmNewPasswordEditText'", ValidatingEditText.class);
    target.frameLayout = Utils.castView(Utils.findRequiredView(source, R.id.fragment_reset_password_frame_layout, "field 'frameLayout'"), R.id.fragment_reset_password_frame_layout, "field 'frameLayout'", FrameLayout.class);
    // One lookup serves both the field and the listener; the field is a plain View, so no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.fragment_reset_password_forgot_password, "field 'forgotPassword' and method 'onForgotPassword'");
    target.forgotPassword = view;
    forgotPasswordView = view;
    view.setOnClickListener(new ForgotPasswordClickListener(target));
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCurrentPasswordEditText = null;
    target.mNewPasswordEditText = null;
    target.mConfirmNewPasswordEditText = null;
    target.frameLayout = null;
    target.forgotPassword = null;

    // Detaching the listener drops the fragment reference the view held through it.
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
