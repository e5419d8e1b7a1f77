/*
 * Forwards focus changes on the contact input edit text to ContactCompletionView.onFocusChange,
 * passing on only hasFocus and dropping the view.
 */
package com.tallatia.tallatia.common.customviews.contactcompletion;

import android.view.View;

// void ContactCompletionView.onFocusChange(boolean)
public final class EditTextFocusListener implements View.OnFocusChangeListener {
  public final ContactCompletionView contactCompletionView;

  public EditTextFocusListener(ContactCompletionView contactCompletionView) {
    this.contactCompletionView = contactCompletionView;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    contactCompletionView.onFocusChange(hasFocus);
  }
}
