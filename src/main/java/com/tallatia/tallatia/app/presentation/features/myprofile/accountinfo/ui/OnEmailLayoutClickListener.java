/*
 * Listener for the email row layout; the debouncing base drops taps arriving too close together,
 * and doClick hands the rest to onEmailClick.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnEmailLayoutClickListener extends DebouncingOnClickListener {
  public final MyProfileFragment fragment;

  public OnEmailLayoutClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onEmailClick();
  }
}
