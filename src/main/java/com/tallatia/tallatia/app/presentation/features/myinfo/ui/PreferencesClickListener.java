package com.tallatia.tallatia.app.presentation.features.myinfo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that forwards a tap to the fragment's preferences handler.
 */
public final class PreferencesClickListener extends DebouncingOnClickListener {
  public final MyInfoScreenFragment fragment;

  public PreferencesClickListener(MyInfoScreenFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The clicked view is ignored; only the fragment handler runs.
   */
  @Override
  public final void doClick(View p0) {
    fragment.onPreferencesClick();
  }
}
