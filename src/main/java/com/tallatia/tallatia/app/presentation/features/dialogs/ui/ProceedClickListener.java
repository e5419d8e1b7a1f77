package com.tallatia.tallatia.app.presentation.features.dialogs.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on the proceed button to RollPreviewDialogFragment.onProceed.
 */
public final class ProceedClickListener extends DebouncingOnClickListener {
  public final RollPreviewDialogFragment fragment;

  public ProceedClickListener(RollPreviewDialogFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onProceed();
  }
}
