/*
 * Forwards editor actions from the contact input edit text to
 * ContactCompletionView.onEditorAction, passing all three arguments through. The view's boolean is
 * returned unchanged, and TextView treats true as the action having been handled.
 */
package com.tallatia.tallatia.common.customviews.contactcompletion;

import android.view.KeyEvent;
import android.widget.TextView;

// boolean ContactCompletionView.onEditorAction(TextView, int, KeyEvent)
public final class EditTextEditorActionListener implements TextView.OnEditorActionListener {
  public final ContactCompletionView contactCompletionView;

  public EditTextEditorActionListener(ContactCompletionView contactCompletionView) {
    this.contactCompletionView = contactCompletionView;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    return contactCompletionView.onEditorAction(textView, actionId, event);
  }
}
