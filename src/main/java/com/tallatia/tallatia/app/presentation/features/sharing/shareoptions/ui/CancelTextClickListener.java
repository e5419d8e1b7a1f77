/*
 * Calls onCancelClick on the fragment when the cancel text is clicked. The debouncing base class
 * drops quick repeat clicks before doClick runs.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelTextClickListener extends DebouncingOnClickListener {
  public final ShareOptionsDialogFragment target;

  public CancelTextClickListener(ShareOptionsDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onCancelClick();
  }
}
