/*
 * Installed by MyInfoScreenFragment_ViewBinding on the share_this_app view; a(View) ignores its
 * argument and calls the fragment's onShareThisApp.
 */
package com.tallatia.tallatia.app.presentation.features.myinfo.ui;

import android.view.View;

import b6.b_2;

public final class ShareThisAppClickListener extends b_2 {
  public final MyInfoScreenFragment fragment;

  public ShareThisAppClickListener(MyInfoScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View p0) {
    fragment.onShareThisApp();
  }
}
