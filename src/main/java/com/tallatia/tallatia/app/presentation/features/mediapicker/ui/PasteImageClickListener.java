package com.tallatia.tallatia.app.presentation.features.mediapicker.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the paste image option to the sheet.
 */
public final class PasteImageClickListener extends DebouncingOnClickListener {
  public final MediaPickerBottomSheet sheet;

  public PasteImageClickListener(MediaPickerBottomSheet sheet) {
    this.sheet = sheet;
  }

  @Override
  public final void doClick(View view) {
    this.sheet.onPasteImage();
  }
}
