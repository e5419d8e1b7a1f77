package com.tallatia.tallatia.app.presentation.features.mediapicker.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the click and the clicked view to the sheet's onSelectFromLibrary.
 */
public final class SelectFromLibraryClickListener extends DebouncingOnClickListener {
  public final MediaPickerBottomSheet sheet;

  public SelectFromLibraryClickListener(MediaPickerBottomSheet sheet) {
    this.sheet = sheet;
  }

  @Override
  public final void doClick(View view) {
    this.sheet.onSelectFromLibrary(view);
  }
}
