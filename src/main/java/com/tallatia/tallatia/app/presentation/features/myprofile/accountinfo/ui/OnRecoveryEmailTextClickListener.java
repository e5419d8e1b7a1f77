package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends a tap on the recovery email text to onRecoveryEmailClick, as its row also does.
 */
public final class OnRecoveryEmailTextClickListener extends DebouncingClickListener {
  public final MyProfileFragment fragment;

  public OnRecoveryEmailTextClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onRecoveryEmailClick();
  }
}
