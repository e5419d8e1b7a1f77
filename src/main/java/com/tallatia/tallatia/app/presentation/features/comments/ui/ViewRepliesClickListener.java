/*
 * Forwards a click on the view-replies text to the holder's onClickReplies, through the doClick
 * hook of the DebouncingClickListener base class.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class ViewRepliesClickListener extends DebouncingClickListener {
  public final CommentViewHolder holder;

  public ViewRepliesClickListener(CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override public final void doClick(View view) {
    holder.onClickReplies();
  }
}
