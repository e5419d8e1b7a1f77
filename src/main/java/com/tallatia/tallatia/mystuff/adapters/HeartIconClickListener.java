/*
 * Click handler tied to one RollViewHolder. Its doClick ignores the tapped view and calls the
 * holder's onHeartIconClick.
 */
package com.tallatia.tallatia.mystuff.adapters;

import android.view.View;

import viewbinding.BindingClickListener;

public final class HeartIconClickListener extends BindingClickListener {
  public final RollViewHolder holder;

  public HeartIconClickListener(RollViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View view) {
    holder.onHeartIconClick();
  }
}
