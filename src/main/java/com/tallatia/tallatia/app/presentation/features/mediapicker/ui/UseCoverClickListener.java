package com.tallatia.tallatia.app.presentation.features.mediapicker.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the use current cover option to the sheet.
 */
public final class UseCoverClickListener extends DebouncingOnClickListener {
  public final MediaPickerBottomSheet sheet;

  public UseCoverClickListener(MediaPickerBottomSheet sheet) {
    this.sheet = sheet;
  }

  @Override
  public final void doClick(View view) {
    this.sheet.onUseCurrentCover();
  }
}
