/*
 * Installed by MyInfoScreenFragment_ViewBinding on the fragment_my_profile_storage_membership
 * view; a(View) ignores its argument and calls the fragment's onStorageAndMemberShipClick method.
 */
package com.tallatia.tallatia.app.presentation.features.myinfo.ui;

import android.view.View;

import b6.b_2;

public final class StorageMembershipClickListener extends b_2 {
  public final MyInfoScreenFragment fragment;

  public StorageMembershipClickListener(MyInfoScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View p0) {
    fragment.onStorageAndMemberShipClick();
  }
}
