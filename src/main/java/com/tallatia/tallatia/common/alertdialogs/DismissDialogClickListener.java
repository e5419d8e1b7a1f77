/*
 * Click handler whose onViewClick forwards to the fragment's dismissDialog;
 * SortByDialogFragment_ViewBinding sets it on the dialog's cancel button.
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;

import viewbinding.ViewClickHandler;

public final class DismissDialogClickListener extends ViewClickHandler {
  public final SortByDialogFragment fragment;

  public DismissDialogClickListener(SortByDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onViewClick(View view) {
    fragment.dismissDialog();
  }
}
