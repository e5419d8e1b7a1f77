package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;

import b6.b_2;

/**
 * Routes a click on the negative button to onCancelClick, the same handler as the cancel text.
 */
public final class NegativeCancelClickListener extends b_2 {
  public final ShareOptionsDialogFragment target;

  public NegativeCancelClickListener(ShareOptionsDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onCancelClick();
  }
}
