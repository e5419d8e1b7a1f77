/*
 * Click handler tied to one RollViewHolder. Its doClick calls the holder's onCommentClick and does
 * not pass on the tapped view.
 */
package com.tallatia.tallatia.mystuff.adapters;

import android.view.View;

import viewbinding.BindingClickListener;

public final class CommentClickListener extends BindingClickListener {
  public final RollViewHolder holder;

  public CommentClickListener(RollViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View view) {
    holder.onCommentClick();
  }
}
