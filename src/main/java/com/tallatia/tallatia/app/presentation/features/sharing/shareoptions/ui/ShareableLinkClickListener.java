package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;

import b6.b_2;

/**
 * Routes a click on the shareable link option to the fragment's onShareableLinkClick.
 */
public final class ShareableLinkClickListener extends b_2 {
  public final ShareOptionsDialogFragment target;

  public ShareableLinkClickListener(ShareOptionsDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onShareableLinkClick();
  }
}
