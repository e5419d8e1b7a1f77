/*
 * Forwards a click on the Google text to onGoogleIconClick, the same handler the icon uses, so
 * both open one address.
 */
package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class GoogleTextClickListener extends DebouncingClickListener {
  public final IconLayoutViewHolder holder;

  public GoogleTextClickListener(IconLayoutViewHolder holder) {

    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onGoogleIconClick();
  }
}
