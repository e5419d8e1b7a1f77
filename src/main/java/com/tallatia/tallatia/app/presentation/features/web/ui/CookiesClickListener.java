/*
 * Forwards a click on the cookies button to the picker's onViewClicked, passing the view so the
 * picker can match its id.
 */
package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class CookiesClickListener extends DebouncingClickListener {
  public final ClearWebBottomSheetPicker picker;

  public CookiesClickListener(ClearWebBottomSheetPicker picker) {

    this.picker = picker;
  }

  @Override
  public void doClick(View view) {
    picker.onViewClicked(view);
  }
}
