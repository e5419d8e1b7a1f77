package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;

import viewbinding.ViewClickHandler;

/**
 * Manual-sort option click; forwards to sortManually on the fragment, the clicked view argument is
 * unused.
 */
public final class SortManuallyClickListener extends ViewClickHandler {
  public final SortByDialogFragment fragment;

  public SortManuallyClickListener(SortByDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onViewClick(View view) {
    fragment.sortManually();
  }
}
