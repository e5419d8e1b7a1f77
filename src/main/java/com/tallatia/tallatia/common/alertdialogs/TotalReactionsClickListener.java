package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;

import viewbinding.ViewClickHandler;

/**
 * Click on the total-reactions row; forwards to the fragment's sortByTotalReactions with the view
 * ignored.
 */
public final class TotalReactionsClickListener extends ViewClickHandler {
  public final SortByDialogFragment fragment;

  public TotalReactionsClickListener(SortByDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onViewClick(View view) {
    fragment.sortByTotalReactions();
  }
}
