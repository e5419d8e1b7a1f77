package com.tallatia.tallatia.app.presentation.features.dialogs.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on the cancel button to RollPreviewDialogFragment.onCancel.
 */
public final class CancelClickListener extends DebouncingOnClickListener {
  public final RollPreviewDialogFragment fragment;

  public CancelClickListener(RollPreviewDialogFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onCancel();
  }
}
