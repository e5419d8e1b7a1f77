package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends a tap on the handle text to onHandleClick, as its enclosing row also does.
 */
public final class OnHandleTextClickListener extends DebouncingClickListener {
  public final MyProfileFragment fragment;

  public OnHandleTextClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onHandleClick();
  }
}
