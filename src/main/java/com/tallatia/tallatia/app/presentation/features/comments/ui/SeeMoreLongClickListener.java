/*
 * Sends a long press on the see-more view to onLongPressComment. Returning true consumes the
 * press, so the view's click listener does not also fire.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

public final class SeeMoreLongClickListener implements View.OnLongClickListener {
  public final CommentViewHolder holder;

  public SeeMoreLongClickListener(CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override public final boolean onLongClick(View view) {
    holder.onLongPressComment();
    return true;
  }
}
