/*
 * Click listener that the cropper view binding puts on the cancel button; its a(View) override
 * ignores the view and calls the fragment's onCancel.
 */
package com.tallatia.tallatia.app.presentation.features.imagecropper.ui;

import android.view.View;

import b6.b_2;

public final class CancelClickListener extends b_2 {
  public final ImageCropperDialogFragment fragment;

  public CancelClickListener(ImageCropperDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    this.fragment.onCancel();
  }
}
