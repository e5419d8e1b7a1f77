package com.tallatia.tallatia.app.presentation.features.imagecropper.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the use button to the fragment's onUse.
 */
public final class UseClickListener extends DebouncingOnClickListener {
  public final ImageCropperDialogFragment fragment;

  public UseClickListener(ImageCropperDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    this.fragment.onUse();
  }
}
