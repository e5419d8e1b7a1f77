package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;

import b6.b_2;

/**
 * Routes a click on the small option to the fragment's onSmallClick.
 */
public final class SmallClickListener extends b_2 {
  public final ShareOptionsDialogFragment target;

  public SmallClickListener(ShareOptionsDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onSmallClick();
  }
}
