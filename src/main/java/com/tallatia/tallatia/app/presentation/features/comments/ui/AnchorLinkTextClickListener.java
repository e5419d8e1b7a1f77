/*
 * A debounced click listener that forwards taps on the anchor link text to
 * CommentAnchorLinkViewHolder.onClickAnchorLink, whatever view was clicked.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AnchorLinkTextClickListener extends DebouncingOnClickListener {
  public final CommentAnchorLinkViewHolder holder;

  public AnchorLinkTextClickListener(CommentAnchorLinkViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(
    View p0
  ) {
    holder.onClickAnchorLink();
  }
}
