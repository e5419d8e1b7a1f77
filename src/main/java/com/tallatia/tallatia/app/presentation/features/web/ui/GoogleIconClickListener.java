/*
 * Forwards a click on the Google icon to the holder's onGoogleIconClick. The clicked view itself
 * is not passed on.
 */
package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class GoogleIconClickListener extends DebouncingClickListener {
  public final IconLayoutViewHolder holder;

  public GoogleIconClickListener(IconLayoutViewHolder holder) {

    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onGoogleIconClick();
  }
}
