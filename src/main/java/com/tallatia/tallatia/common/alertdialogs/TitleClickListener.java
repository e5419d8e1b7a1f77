package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;

import viewbinding.ViewClickHandler;

/**
 * Title row click; forwards to the fragment's onTitleClick and ignores which view was clicked.
 */
public final class TitleClickListener extends ViewClickHandler {
  public final SortByDialogFragment fragment;

  public TitleClickListener(SortByDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onViewClick(View view) {
    fragment.onTitleClick();
  }
}
