/*
 * Forwards a click on the update view to the holder's onUpdate, through the doClick hook of the
 * DebouncingClickListener base class.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class UpdateClickListener extends DebouncingClickListener {
  public final CommentViewHolder holder;

  public UpdateClickListener(CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override public final void doClick(View view) {
    holder.onUpdate();
  }
}
