/*
 * Click handler whose onViewClick forwards to the fragment's sortByCreator;
 * SortByDialogFragment_ViewBinding sets it on the creator sort row.
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;

import viewbinding.ViewClickHandler;

public final class CreatorClickListener extends ViewClickHandler {
  public final SortByDialogFragment fragment;

  public CreatorClickListener(SortByDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onViewClick(View view) {
    fragment.sortByCreator();
  }
}
