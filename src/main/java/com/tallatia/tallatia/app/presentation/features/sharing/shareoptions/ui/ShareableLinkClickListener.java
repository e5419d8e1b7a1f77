/*
 * Calls the fragment's onShareableLinkClick when the link view is clicked. The debouncing base
 * class drops rapid repeat clicks before doClick runs.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShareableLinkClickListener extends DebouncingOnClickListener {
  public final ShareOptionsDialogFragment target;

  public ShareableLinkClickListener(ShareOptionsDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onShareableLinkClick();
  }
}
