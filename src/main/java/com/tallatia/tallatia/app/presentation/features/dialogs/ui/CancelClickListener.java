/*
 * Set as the cancel view's click listener by RollPreviewDialogFragment_ViewBinding; the override
 * of a ignores its view and calls the fragment's onCancel.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.ui;

import android.view.View;

import b6.b_2;

public final class CancelClickListener extends b_2 {
  public final RollPreviewDialogFragment fragment;

  public CancelClickListener(RollPreviewDialogFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    fragment.onCancel();
  }
}
