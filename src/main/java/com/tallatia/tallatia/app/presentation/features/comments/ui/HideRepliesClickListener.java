/*
 * Forwards a click on the hide-replies view to the holder's onHideReplies, through the doClick
 * hook of the DebouncingClickListener base class.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class HideRepliesClickListener extends DebouncingClickListener {
  public final CommentViewHolder holder;

  public HideRepliesClickListener(CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override public final void doClick(View view) {
    holder.onHideReplies();
  }
}
