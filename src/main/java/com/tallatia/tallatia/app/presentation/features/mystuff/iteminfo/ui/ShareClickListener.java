/*
 * Click listener for the share view of ItemInfoActivity. Its doClick forwards each click to the
 * activity's onShareClick and does nothing else.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class ShareClickListener extends DebouncingClickListener {
  public final ItemInfoActivity activity;

  public ShareClickListener(ItemInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onShareClick();
  }
}
