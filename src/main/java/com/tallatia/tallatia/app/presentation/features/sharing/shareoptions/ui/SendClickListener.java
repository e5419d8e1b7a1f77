package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;

import b6.b_2;

/**
 * Routes a click on the positive button to the fragment's onClickSend.
 */
public final class SendClickListener extends b_2 {
  public final ShareOptionsDialogFragment target;

  public SendClickListener(ShareOptionsDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onClickSend();
  }
}
