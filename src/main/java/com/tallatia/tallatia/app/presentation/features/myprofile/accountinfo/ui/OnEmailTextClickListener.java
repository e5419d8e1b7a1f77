/*
 * Listener for the email text view, paired with the email row's listener; both forward debounced
 * taps to the fragment's onEmailClick.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnEmailTextClickListener extends DebouncingOnClickListener {
  public final MyProfileFragment fragment;

  public OnEmailTextClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onEmailClick();
  }
}
