/*
 * Click handler whose onViewClick forwards to the fragment's sortByItemType;
 * SortByDialogFragment_ViewBinding sets it on the item type sort row.
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;

import viewbinding.ViewClickHandler;

public final class ItemTypeClickListener extends ViewClickHandler {
  public final SortByDialogFragment fragment;

  public ItemTypeClickListener(SortByDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onViewClick(View view) {
    fragment.sortByItemType();
  }
}
