/*
 * Click listener for the profile image's surrounding layout; ButterKnife's debouncing base filters
 * repeat taps, then doClick calls the fragment's onAvatarClick.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnAvatarLayoutClickListener extends DebouncingOnClickListener {
  public final MyProfileFragment fragment;

  public OnAvatarLayoutClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onAvatarClick();
  }
}
