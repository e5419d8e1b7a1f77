/*
 * Listener for the recovery-email text view; it shares onRecoveryEmailClick with the row listener,
 * so both views open the same debounced action.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnRecoveryEmailTextClickListener extends DebouncingOnClickListener {
  public final MyProfileFragment fragment;

  public OnRecoveryEmailTextClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onRecoveryEmailClick();
  }
}
