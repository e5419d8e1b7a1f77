/*
 * Forwards a click on the three-dot menu layout to the holder's onThreeDotMenu, through the
 * doClick hook of the DebouncingClickListener base class.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class ThreeDotMenuClickListener extends DebouncingClickListener {
  public final CommentViewHolder holder;

  public ThreeDotMenuClickListener(CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override public final void doClick(View view) {
    holder.onThreeDotMenu();
  }
}
