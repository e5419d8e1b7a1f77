/*
 * Forwards a click on the history button to the picker's onViewClicked, passing the view so the
 * picker can match its id.
 */
package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class HistoryClickListener extends DebouncingClickListener {
  public final ClearWebBottomSheetPicker picker;

  public HistoryClickListener(ClearWebBottomSheetPicker picker) {

    this.picker = picker;
  }

  @Override
  public void doClick(View view) {
    picker.onViewClicked(view);
  }
}
