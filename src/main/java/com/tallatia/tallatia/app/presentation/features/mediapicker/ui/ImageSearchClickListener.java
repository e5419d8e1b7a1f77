package com.tallatia.tallatia.app.presentation.features.mediapicker.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the image search option to the sheet.
 */
public final class ImageSearchClickListener extends DebouncingOnClickListener {
  public final MediaPickerBottomSheet sheet;

  public ImageSearchClickListener(MediaPickerBottomSheet sheet) {
    this.sheet = sheet;
  }

  @Override
  public final void doClick(View view) {
    this.sheet.onImageSearchClick();
  }
}
