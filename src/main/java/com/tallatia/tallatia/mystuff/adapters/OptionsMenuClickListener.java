/*
 * Click handler tied to one RollViewHolder. Its doClick calls the holder's onOptionsMenuClick and
 * does not pass on the tapped view.
 */
package com.tallatia.tallatia.mystuff.adapters;

import android.view.View;

import viewbinding.BindingClickListener;

public final class OptionsMenuClickListener extends BindingClickListener {
  public final RollViewHolder holder;

  public OptionsMenuClickListener(RollViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View view) {
    holder.onOptionsMenuClick();
  }
}
