package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes taps on the wiki label to onWikiIconClick, the same handler as the icon.
 */
public final class WikiLabelClickListener extends DebouncingOnClickListener {
  public final IconLayoutViewHolder holder;

  public WikiLabelClickListener(IconLayoutViewHolder holder) {

    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onWikiIconClick();
  }
}
