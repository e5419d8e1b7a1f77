/*
 * Click handler whose onViewClick forwards to the fragment's onDatePictureTakenClick;
 * SortByDialogFragment_ViewBinding sets it on the date-picture-taken row layout.
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;

import viewbinding.ViewClickHandler;

public final class DatePictureTakenClickListener extends ViewClickHandler {
  public final SortByDialogFragment fragment;

  public DatePictureTakenClickListener(SortByDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onViewClick(View view) {
    fragment.onDatePictureTakenClick();
  }
}
