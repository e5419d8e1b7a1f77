/*
 * Calls the same onCancelClick as the cancel text, so both views share one handler. The debouncing
 * base class drops quick repeat clicks.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NegativeCancelClickListener extends DebouncingOnClickListener {
  public final ShareOptionsDialogFragment target;

  public NegativeCancelClickListener(ShareOptionsDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onCancelClick();
  }
}
