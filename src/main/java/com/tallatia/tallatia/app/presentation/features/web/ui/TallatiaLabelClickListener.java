package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

/**
 * Passes taps on the main label to onTallatiaIconClick, the same handler as the icon.
 */
public final class TallatiaLabelClickListener extends DebouncingClickListener {
  public final IconLayoutViewHolder holder;

  public TallatiaLabelClickListener(IconLayoutViewHolder holder) {

    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onTallatiaIconClick();
  }
}
