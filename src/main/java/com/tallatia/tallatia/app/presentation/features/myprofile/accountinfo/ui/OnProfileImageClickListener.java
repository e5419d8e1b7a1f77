/*
 * Listener for the profile image itself; one of three avatar listeners, it forwards debounced taps
 * to the fragment's onAvatarClick.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnProfileImageClickListener extends DebouncingOnClickListener {
  public final MyProfileFragment fragment;

  public OnProfileImageClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onAvatarClick();
  }
}
