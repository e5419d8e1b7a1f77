/*
 * Click listener that the cropper view binding puts on the use button; its a(View) override
 * ignores the view and calls the fragment's onUse.
 */
package com.tallatia.tallatia.app.presentation.features.imagecropper.ui;

import android.view.View;

import b6.b_2;

public final class UseClickListener extends b_2 {
  public final ImageCropperDialogFragment fragment;

  public UseClickListener(ImageCropperDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    this.fragment.onUse();
  }
}
