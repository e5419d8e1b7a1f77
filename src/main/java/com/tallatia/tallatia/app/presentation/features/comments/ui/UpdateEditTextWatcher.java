/*
 * Calls the holder's onTextChanged on every edit to the comment update field, for typing, deletion
 * and replacement alike. The holder receives no arguments, so it must read the current text
 * itself.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class UpdateEditTextWatcher implements TextWatcher {
  public final CommentViewHolder holder;

  public UpdateEditTextWatcher(CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    holder.onTextChanged();
  }

  /**
   * The before and after callbacks are left empty; only onTextChanged reaches the holder.
   */
  @Override public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
  }

  @Override public final void afterTextChanged(Editable editable) {
  }
}
