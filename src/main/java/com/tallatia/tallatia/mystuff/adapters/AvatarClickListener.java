/*
 * Click handler tied to one RollViewHolder. Its doClick passes the tapped view to that holder's
 * onAvatarClick.
 */
package com.tallatia.tallatia.mystuff.adapters;

import android.view.View;

import viewbinding.BindingClickListener;

public final class AvatarClickListener extends BindingClickListener {
  public final RollViewHolder holder;

  public AvatarClickListener(RollViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View view) {
    holder.onAvatarClick(view);
  }
}
