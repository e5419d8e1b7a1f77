/*
 * Click listener that passes each tap on its view to ForgotPasswordFragment's returnToSignInClick,
 * with quick repeat taps dropped by the ButterKnife debouncing base class.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ReturnToSignInClickListener extends DebouncingOnClickListener {
  public final ForgotPasswordFragment fragment;

  public ReturnToSignInClickListener(ForgotPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.returnToSignInClick();
  }
}
