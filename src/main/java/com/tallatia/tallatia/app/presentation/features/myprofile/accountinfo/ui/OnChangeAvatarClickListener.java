/*
 * Click listener for the select-image button; after ButterKnife's debouncing base lets the tap
 * through, doClick calls the fragment's onAvatarClick handler.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnChangeAvatarClickListener extends DebouncingOnClickListener {
  public final MyProfileFragment fragment;

  public OnChangeAvatarClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onAvatarClick();
  }
}
