/*
 * Forwards a click on the see-more view to the holder's onSeeMore, through the doClick hook of the
 * DebouncingClickListener base class.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class SeeMoreClickListener extends DebouncingClickListener {
  public final CommentViewHolder holder;

  public SeeMoreClickListener(CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override public final void doClick(View view) {
    holder.onSeeMore();
  }
}
