/*
 * Keeps one IconLayoutViewHolder for its whole life. The clicked view is ignored, and the holder's
 * handler decides what to open.
 */
package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

/**
 * Passes taps on the main icon to onTallatiaIconClick, debounced.
 */
public final class TallatiaIconClickListener extends DebouncingClickListener {
  public final IconLayoutViewHolder holder;

  public TallatiaIconClickListener(IconLayoutViewHolder holder) {

    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onTallatiaIconClick();
  }
}
