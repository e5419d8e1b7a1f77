/*
 * Forwards a click on the wiki label to onWikiIconClick, the same handler the icon uses, so both
 * open one address.
 */
package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class WikiLabelClickListener extends DebouncingClickListener {
  public final IconLayoutViewHolder holder;

  public WikiLabelClickListener(IconLayoutViewHolder holder) {

    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onWikiIconClick();
  }
}
