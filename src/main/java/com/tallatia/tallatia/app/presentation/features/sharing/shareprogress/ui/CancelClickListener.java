/*
 * Calls onCancelClicked on ShareProgressFragment when the cancel button is clicked. The debouncing
 * base class drops rapid repeat clicks before doClick runs.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.shareprogress.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelClickListener extends DebouncingOnClickListener {
  public final ShareProgressFragment target;

  public CancelClickListener(ShareProgressFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onCancelClicked();
  }
}
