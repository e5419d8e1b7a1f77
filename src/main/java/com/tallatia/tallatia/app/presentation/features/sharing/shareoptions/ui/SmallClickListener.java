/*
 * Calls the fragment's onSmallClick when the bound view is clicked. The DebouncingOnClickListener
 * base class drops rapid repeat clicks before doClick runs.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SmallClickListener extends DebouncingOnClickListener {
  public final ShareOptionsDialogFragment target;

  public SmallClickListener(ShareOptionsDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onSmallClick();
  }
}
