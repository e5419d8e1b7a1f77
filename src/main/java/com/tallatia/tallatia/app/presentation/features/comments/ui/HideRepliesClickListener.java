package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Collapses the reply list, debounced so rapid taps trigger it only once.
 */
public final class HideRepliesClickListener extends DebouncingOnClickListener {
  public final CommentViewHolder holder;

  public HideRepliesClickListener(CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override public final void doClick(View view) {
    holder.onHideReplies();
  }
}
