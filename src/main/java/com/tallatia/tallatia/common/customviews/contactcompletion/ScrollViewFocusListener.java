/*
 * Forwards focus changes on the horizontal scroll view to ContactCompletionView.onFocusChange,
 * passing on only hasFocus and not the view.
 */
package com.tallatia.tallatia.common.customviews.contactcompletion;

import android.view.View;

// void ContactCompletionView.onFocusChange(boolean)
public final class ScrollViewFocusListener implements View.OnFocusChangeListener {
  public final ContactCompletionView contactCompletionView;

  public ScrollViewFocusListener(ContactCompletionView contactCompletionView) {
    this.contactCompletionView = contactCompletionView;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    contactCompletionView.onFocusChange(hasFocus);
  }
}
