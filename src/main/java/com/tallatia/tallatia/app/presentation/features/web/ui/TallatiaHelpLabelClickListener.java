package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

/**
 * Passes taps on the help label to onTallatiaHelpIconClick, the same handler as the icon.
 */
public final class TallatiaHelpLabelClickListener extends DebouncingClickListener {
  public final IconLayoutViewHolder holder;

  public TallatiaHelpLabelClickListener(IconLayoutViewHolder holder) {

    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onTallatiaHelpIconClick();
  }
}
