package com.tallatia.tallatia.app.presentation.features.sharing.shareprogress.ui;

import android.view.View;

import b6.b_2;

/**
 * Routes a click on the cancel button to the fragment's onCancelClicked.
 */
public final class CancelClickListener extends b_2 {
  public final ShareProgressFragment target;

  public CancelClickListener(ShareProgressFragment target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onCancelClicked();
  }
}
