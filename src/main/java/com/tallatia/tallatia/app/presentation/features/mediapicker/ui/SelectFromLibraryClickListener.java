/*
 * Click listener that the media picker binding puts on the select-from-library view; its a(View)
 * override passes the clicked view to the sheet's onSelectFromLibrary.
 */
package com.tallatia.tallatia.app.presentation.features.mediapicker.ui;

import android.view.View;

import b6.b_2;

public final class SelectFromLibraryClickListener extends b_2 {
  public final MediaPickerBottomSheet sheet;

  public SelectFromLibraryClickListener(MediaPickerBottomSheet sheet) {
    this.sheet = sheet;
  }

  @Override
  public final void a(View view) {
    this.sheet.onSelectFromLibrary(view);
  }
}
