/*
 * Click listener that forwards each tap on its view to the ResetPasswordFragment's
 * onForgotPassword, with quick repeat taps dropped by the ButterKnife debouncing base class.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ForgotPasswordClickListener extends DebouncingOnClickListener {
  public final ResetPasswordFragment fragment;

  public ForgotPasswordClickListener(ResetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onForgotPassword();
  }
}
