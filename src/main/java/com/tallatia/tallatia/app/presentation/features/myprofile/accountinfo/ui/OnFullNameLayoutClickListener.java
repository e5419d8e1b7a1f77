/*
 * Listener for the full-name row layout; ButterKnife's debouncing base screens out rapid repeat
 * taps before doClick invokes the fragment's onFullNameClick.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnFullNameLayoutClickListener extends DebouncingOnClickListener {
  public final MyProfileFragment fragment;

  public OnFullNameLayoutClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onFullNameClick();
  }
}
