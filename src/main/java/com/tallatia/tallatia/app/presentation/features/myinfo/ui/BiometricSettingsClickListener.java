package com.tallatia.tallatia.app.presentation.features.myinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that forwards a tap to the fragment's biometric settings handler.
 */
public final class BiometricSettingsClickListener extends DebouncingOnClickListener {
  public final MyInfoScreenFragment fragment;

  public BiometricSettingsClickListener(MyInfoScreenFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The clicked view is ignored; only the fragment's handler is called.
   */
  @Override
  public final void doClick(View p0) {
    fragment.onBiometricSettingsClick();
  }
}
