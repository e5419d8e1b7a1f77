package com.tallatia.tallatia.app.presentation.features.myinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that forwards a tap to the fragment's storage and membership handler.
 */
public final class StorageMembershipClickListener extends DebouncingOnClickListener {
  public final MyInfoScreenFragment fragment;

  public StorageMembershipClickListener(MyInfoScreenFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The clicked view is ignored; only the fragment handler is called.
   */
  @Override
  public final void doClick(View p0) {
    fragment.onStorageAndMemberShipClick();
  }
}
