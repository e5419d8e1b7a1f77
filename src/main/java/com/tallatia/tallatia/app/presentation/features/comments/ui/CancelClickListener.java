/*
 * Forwards a click on the cancel view to the holder's onCancel, through the doClick hook of the
 * DebouncingClickListener base class.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class CancelClickListener extends DebouncingClickListener {
  public final CommentViewHolder holder;

  public CancelClickListener(CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override public final void doClick(View view) {
    holder.onCancel();
  }
}
