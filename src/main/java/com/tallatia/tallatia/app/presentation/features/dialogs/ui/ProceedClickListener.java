/*
 * Set as the proceed view's click listener by RollPreviewDialogFragment_ViewBinding; the override
 * of a ignores its view and calls the fragment's onProceed, which reaches the presenter's
 * onProceedClicked.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.ui;

import android.view.View;

import b6.b_2;

public final class ProceedClickListener extends b_2 {
  public final RollPreviewDialogFragment fragment;

  public ProceedClickListener(RollPreviewDialogFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    fragment.onProceed();
  }
}
