/*
 * Click handler whose onViewClick forwards to the fragment's sortByOwnerReaction;
 * SortByDialogFragment_ViewBinding sets it on the owner reaction sort row.
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;

import viewbinding.ViewClickHandler;

public final class OwnerReactionClickListener extends ViewClickHandler {
  public final SortByDialogFragment fragment;

  public OwnerReactionClickListener(SortByDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onViewClick(View view) {
    fragment.sortByOwnerReaction();
  }
}
