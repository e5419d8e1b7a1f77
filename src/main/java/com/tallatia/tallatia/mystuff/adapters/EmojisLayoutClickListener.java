/*
 * Click handler tied to one RollViewHolder. Its doClick ignores the view and calls the holder's
 * onEmojisLayoutClick for taps on the reactions area.
 */
package com.tallatia.tallatia.mystuff.adapters;

import android.view.View;

import viewbinding.BindingClickListener;

public final class EmojisLayoutClickListener extends BindingClickListener {
  public final RollViewHolder holder;

  public EmojisLayoutClickListener(RollViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View view) {
    holder.onEmojisLayoutClick();
  }
}
