/*
 * Long-press handler that returns the holder's onLongClickMyReaction result, so the holder decides
 * whether Android treats the long press as consumed.
 */
package com.tallatia.tallatia.mystuff.adapters;

import android.view.View;

public final class LikeLongClickListener implements View.OnLongClickListener {
  public final RollViewHolder holder;

  public LikeLongClickListener(RollViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final boolean onLongClick(View view) {
    return holder.onLongClickMyReaction(view);
  }
}
