/*
 * Listener for the handle row layout; taps pass through ButterKnife's debouncing base, then
 * doClick calls the fragment's onHandleClick method.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnHandleLayoutClickListener extends DebouncingOnClickListener {
  public final MyProfileFragment fragment;

  public OnHandleLayoutClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onHandleClick();
  }
}
