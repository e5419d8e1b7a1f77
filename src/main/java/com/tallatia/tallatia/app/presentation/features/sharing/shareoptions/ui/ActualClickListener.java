package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;

import b6.b_2;

/**
 * Routes a click on the actual option to the fragment's onActualClick.
 */
public final class ActualClickListener extends b_2 {
  public final ShareOptionsDialogFragment target;

  public ActualClickListener(ShareOptionsDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onActualClick();
  }
}
