/*
 * Click listener that the media picker binding puts on the from-folder-content view; its a(View)
 * override ignores the view and calls the sheet's onFromFolderContent.
 */
package com.tallatia.tallatia.app.presentation.features.mediapicker.ui;

import android.view.View;

import b6.b_2;

public final class FromFolderClickListener extends b_2 {
  public final MediaPickerBottomSheet sheet;

  public FromFolderClickListener(MediaPickerBottomSheet sheet) {
    this.sheet = sheet;
  }

  @Override
  public final void a(View view) {
    this.sheet.onFromFolderContent();
  }
}
