package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;

import b6.b_2;

/**
 * Routes a click on the cancel text to the fragment's onCancelClick.
 */
public final class CancelTextClickListener extends b_2 {
  public final ShareOptionsDialogFragment target;

  public CancelTextClickListener(ShareOptionsDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onCancelClick();
  }
}
