package com.tallatia.tallatia.app.presentation.features.imagecropper.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the cancel button to the fragment's onCancel.
 */
public final class CancelClickListener extends DebouncingOnClickListener {
  public final ImageCropperDialogFragment fragment;

  public CancelClickListener(ImageCropperDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    this.fragment.onCancel();
  }
}
