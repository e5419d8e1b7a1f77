/*
 * Forwards a click on the view-previous-replies text to the holder's onViewPreviousReplies,
 * through the doClick hook of the DebouncingClickListener base class.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class PreviousRepliesClickListener extends DebouncingClickListener {
  public final CommentViewHolder holder;

  public PreviousRepliesClickListener(CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override public final void doClick(View view) {
    holder.onViewPreviousReplies();
  }
}
