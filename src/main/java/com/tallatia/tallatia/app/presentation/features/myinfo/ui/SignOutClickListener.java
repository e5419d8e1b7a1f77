package com.tallatia.tallatia.app.presentation.features.myinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that forwards a tap to the fragment's sign out handler.
 */
public final class SignOutClickListener extends DebouncingOnClickListener {
  public final MyInfoScreenFragment fragment;

  public SignOutClickListener(MyInfoScreenFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The clicked view is ignored; only the fragment handler runs.
   */
  @Override
  public final void doClick(View p0) {
    fragment.onSignOutClick();
  }
}
