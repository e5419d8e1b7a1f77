/*
 * Forwards a click on the reply view to the holder's onReply, through the doClick hook of the
 * DebouncingClickListener base class.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class ReplyClickListener extends DebouncingClickListener {
  public final CommentViewHolder holder;

  public ReplyClickListener(CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override public final void doClick(View view) {
    holder.onReply();
  }
}
