/*
 * A debounced click listener that forwards taps on the reply prompt text to
 * AddReplyViewHolder.onClickAddReplyEditText, whatever view was clicked.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ReplyEditTextClickListener extends DebouncingOnClickListener {
  public final AddReplyViewHolder holder;

  public ReplyEditTextClickListener(AddReplyViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(
    View p0
  ) {
    holder.onClickAddReplyEditText();
  }
}
