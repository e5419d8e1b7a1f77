/*
 * Click handler whose onViewClick forwards to the fragment's onDefaultOptionClick;
 * SortByDialogFragment_ViewBinding sets it on the default sort option text view.
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;

import viewbinding.ViewClickHandler;

public final class DefaultOptionClickListener extends ViewClickHandler {
  public final SortByDialogFragment fragment;

  public DefaultOptionClickListener(SortByDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onViewClick(View view) {
    fragment.onDefaultOptionClick();
  }
}
