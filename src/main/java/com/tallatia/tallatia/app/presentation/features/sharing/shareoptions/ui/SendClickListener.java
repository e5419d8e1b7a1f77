/*
 * Calls the fragment's onClickSend when the positive button is clicked. The
 * DebouncingOnClickListener base class drops rapid repeat clicks before doClick runs.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SendClickListener extends DebouncingOnClickListener {
  public final ShareOptionsDialogFragment target;

  public SendClickListener(ShareOptionsDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClickSend();
  }
}
