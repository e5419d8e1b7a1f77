/*
 * Click handler for the grid avatar frame. Like AvatarClickListener, it sends the tapped view to
 * the same holder method, onAvatarClick.
 */
package com.tallatia.tallatia.mystuff.adapters;

import android.view.View;

import viewbinding.BindingClickListener;

public final class GridAvatarClickListener extends BindingClickListener {
  public final RollViewHolder holder;

  public GridAvatarClickListener(RollViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View view) {
    holder.onAvatarClick(view);
  }
}
