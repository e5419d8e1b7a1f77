/*
 * Expands a comment row when its reply view is tapped. Removing the body's line cap makes
 * MultiLineEllipsizedTextView restore the full text, and the reply view is hidden.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import ui.contracts.ItemListView;

import app.databinding.CommentItemBinding3;

public final class ExpandClickListener implements View.OnClickListener {

  public final CommentItemBinding3 binding;
  public final ItemListView callbacks;

  public ExpandClickListener(ItemListView callbacks, CommentItemBinding3 binding) {
    this.binding = binding;
    this.callbacks = callbacks;
  }

  @Override
  public final void onClick(View v) {
    final CommentItemBinding3 b = binding;
    b.bodyText.setMaxLines(Integer.MAX_VALUE);
    b.replyView.setVisibility(View.GONE);
    callbacks.clearAll();
  }
}
