/*
 * Click handler whose onViewClick forwards to the fragment's onDateUpdatedClick;
 * SortByDialogFragment_ViewBinding sets it on the date-updated row layout, ignoring the clicked
 * view.
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;

import viewbinding.ViewClickHandler;

public final class DateUpdatedClickListener extends ViewClickHandler {
  public final SortByDialogFragment fragment;

  public DateUpdatedClickListener(SortByDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onViewClick(View view) {
    fragment.onDateUpdatedClick();
  }
}
