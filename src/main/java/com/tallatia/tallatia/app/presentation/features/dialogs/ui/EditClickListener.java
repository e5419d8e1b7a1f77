package com.tallatia.tallatia.app.presentation.features.dialogs.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on the edit button to RollPreviewDialogFragment.onEdit.
 */
public final class EditClickListener extends DebouncingOnClickListener {
  public final RollPreviewDialogFragment fragment;

  public EditClickListener(RollPreviewDialogFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onEdit();
  }
}
