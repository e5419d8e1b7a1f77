/*
 * Installed by MyInfoScreenFragment_ViewBinding on the biometric_layout view; a(View) ignores its
 * argument and calls the fragment's onBiometricSettingsClick method.
 */
package com.tallatia.tallatia.app.presentation.features.myinfo.ui;

import android.view.View;

import b6.b_2;

public final class BiometricSettingsClickListener extends b_2 {
  public final MyInfoScreenFragment fragment;

  public BiometricSettingsClickListener(MyInfoScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View p0) {
    fragment.onBiometricSettingsClick();
  }
}
