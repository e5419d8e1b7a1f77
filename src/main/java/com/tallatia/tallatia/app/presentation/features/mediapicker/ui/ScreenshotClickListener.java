package com.tallatia.tallatia.app.presentation.features.mediapicker.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the screenshot option to the sheet.
 */
public final class ScreenshotClickListener extends DebouncingOnClickListener {
  public final MediaPickerBottomSheet sheet;

  public ScreenshotClickListener(MediaPickerBottomSheet sheet) {
    this.sheet = sheet;
  }

  @Override
  public final void doClick(View view) {
    this.sheet.onTakeScreenshot();
  }
}
