package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;

import b6.b_2;

/**
 * Routes a click on the medium option to the fragment's onMediumClick.
 */
public final class MediumClickListener extends b_2 {
  public final ShareOptionsDialogFragment target;

  public MediumClickListener(ShareOptionsDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onMediumClick();
  }
}
