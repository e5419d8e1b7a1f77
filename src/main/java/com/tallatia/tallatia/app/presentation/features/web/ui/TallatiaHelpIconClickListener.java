/*
 * Keeps one IconLayoutViewHolder for its whole life. The view passed to doClick is ignored, so the
 * handler alone decides what to open.
 */
package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

/**
 * Passes taps on the help icon to onTallatiaHelpIconClick, debounced.
 */
public final class TallatiaHelpIconClickListener extends DebouncingClickListener {
  public final IconLayoutViewHolder holder;

  public TallatiaHelpIconClickListener(IconLayoutViewHolder holder) {

    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onTallatiaHelpIconClick();
  }
}
