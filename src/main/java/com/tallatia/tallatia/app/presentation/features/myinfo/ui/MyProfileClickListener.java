/*
 * Installed by MyInfoScreenFragment_ViewBinding on the fragment_my_profile_account_info view;
 * a(View) ignores its argument and calls the fragment's onMyProfileClick.
 */
package com.tallatia.tallatia.app.presentation.features.myinfo.ui;

import android.view.View;

import b6.b_2;

public final class MyProfileClickListener extends b_2 {
  public final MyInfoScreenFragment fragment;

  public MyProfileClickListener(MyInfoScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View p0) {
    fragment.onMyProfileClick();
  }
}
