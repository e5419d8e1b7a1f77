/*
 * Listener for the full-name text view; it shares onFullNameClick with the row listener, so either
 * view triggers the same debounced handler.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnFullNameTextClickListener extends DebouncingOnClickListener {
  public final MyProfileFragment fragment;

  public OnFullNameTextClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onFullNameClick();
  }
}
