/*
 * Sends a long press on the comment text view to the holder's onLongPressComment, and returns true
 * so that Android treats the press as consumed.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

public final class CommentTextLongClickListener implements View.OnLongClickListener {
  public final CommentViewHolder holder;

  public CommentTextLongClickListener(CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override public final boolean onLongClick(View view) {
    holder.onLongPressComment();
    return true;
  }
}
