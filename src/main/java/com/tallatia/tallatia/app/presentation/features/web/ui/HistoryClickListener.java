package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes history-button taps to the picker, debounced.
 */
public final class HistoryClickListener extends DebouncingOnClickListener {
  public final ClearWebBottomSheetPicker picker;

  public HistoryClickListener(ClearWebBottomSheetPicker picker) {

    this.picker = picker;
  }

  @Override
  public void doClick(View view) {
    picker.onViewClicked(view);
  }
}
