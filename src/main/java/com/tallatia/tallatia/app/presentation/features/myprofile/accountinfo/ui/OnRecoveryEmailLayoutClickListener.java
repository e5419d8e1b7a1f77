/*
 * Listener for the recovery-email row layout; ButterKnife's debouncing base filters rapid repeats,
 * then doClick calls the fragment's onRecoveryEmailClick handler.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnRecoveryEmailLayoutClickListener extends DebouncingOnClickListener {
  public final MyProfileFragment fragment;

  public OnRecoveryEmailLayoutClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onRecoveryEmailClick();
  }
}
