package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes cookies-button taps to the picker, debounced.
 */
public final class CookiesClickListener extends DebouncingOnClickListener {
  public final ClearWebBottomSheetPicker picker;

  public CookiesClickListener(ClearWebBottomSheetPicker picker) {

    this.picker = picker;
  }

  @Override
  public void doClick(View view) {
    picker.onViewClicked(view);
  }
}
