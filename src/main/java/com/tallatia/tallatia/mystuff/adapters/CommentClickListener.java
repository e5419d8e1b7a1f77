package com.tallatia.tallatia.mystuff.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on the comment view group to the holder's comment handler, through
 * BindingClickListener's doClick.
 */
public final class CommentClickListener extends DebouncingOnClickListener {
  public final RollViewHolder holder;

  public CommentClickListener(RollViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View p0) {
    holder.onCommentClick();
  }
}
