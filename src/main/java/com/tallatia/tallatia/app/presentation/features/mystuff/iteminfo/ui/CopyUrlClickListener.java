/*
 * Click listener for the copy-URL button of ItemInfoActivity. Its doClick override forwards each
 * click to the activity's onCopyUrlButtonClick and does nothing else.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class CopyUrlClickListener extends DebouncingClickListener {
  public final ItemInfoActivity activity;

  public CopyUrlClickListener(ItemInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onCopyUrlButtonClick();
  }
}
