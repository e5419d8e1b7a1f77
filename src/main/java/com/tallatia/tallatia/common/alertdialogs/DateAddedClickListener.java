/*
 * Click handler whose onViewClick forwards to the fragment's onDateAddedClick;
 * SortByDialogFragment_ViewBinding sets it on the date-added row layout.
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;

import viewbinding.ViewClickHandler;

public final class DateAddedClickListener extends ViewClickHandler {
  public final SortByDialogFragment fragment;

  public DateAddedClickListener(SortByDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onViewClick(View view) {
    fragment.onDateAddedClick();
  }
}
