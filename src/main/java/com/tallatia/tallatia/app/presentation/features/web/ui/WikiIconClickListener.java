/*
 * Forwards a click on the wiki icon to the holder's onWikiIconClick. The clicked view itself is
 * not passed on.
 */
package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class WikiIconClickListener extends DebouncingClickListener {
  public final IconLayoutViewHolder holder;

  public WikiIconClickListener(IconLayoutViewHolder holder) {

    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onWikiIconClick();
  }
}
