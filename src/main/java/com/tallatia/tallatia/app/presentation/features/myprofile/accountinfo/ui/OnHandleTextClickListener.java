/*
 * Listener for the handle text view; it forwards debounced taps to onHandleClick, the same handler
 * the handle row's listener calls.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnHandleTextClickListener extends DebouncingOnClickListener {
  public final MyProfileFragment fragment;

  public OnHandleTextClickListener(MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onHandleClick();
  }
}
