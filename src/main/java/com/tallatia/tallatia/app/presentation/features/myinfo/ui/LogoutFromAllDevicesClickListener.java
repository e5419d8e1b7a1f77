/*
 * Installed by MyInfoScreenFragment_ViewBinding on the
 * layout_list_my_info_screen_logout_all_devices view; a(View) ignores its argument and calls the
 * fragment's onLogoutFromAllDevices method.
 */
package com.tallatia.tallatia.app.presentation.features.myinfo.ui;

import android.view.View;

import b6.b_2;

public final class LogoutFromAllDevicesClickListener extends b_2 {
  public final MyInfoScreenFragment fragment;

  public LogoutFromAllDevicesClickListener(MyInfoScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View p0) {
    fragment.onLogoutFromAllDevices();
  }
}
