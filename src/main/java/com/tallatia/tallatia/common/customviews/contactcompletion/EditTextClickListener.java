/*
 * Sends clicks on the contact input edit text to ContactCompletionView.onViewClick. The debouncing
 * base class drops a click that arrives too quickly after another.
 */
package com.tallatia.tallatia.common.customviews.contactcompletion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// void ContactCompletionView.onViewClick()
public final class EditTextClickListener extends DebouncingOnClickListener {
  public final ContactCompletionView contactCompletionView;

  public EditTextClickListener(ContactCompletionView contactCompletionView) {
    this.contactCompletionView = contactCompletionView;
  }

  @Override
  public final void doClick(View view) {
    contactCompletionView.onViewClick();
  }
}
