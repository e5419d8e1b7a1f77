/*
 * Handles a tap on a comment row's delete label. It disables and hides the label, passes the row's
 * Comment to archiveItem and then calls clearAll.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import com.tallatia.tallatia.app.data.models.Comment;

import ui.contracts.ItemListView;

import app.databinding.CommentItemBinding3;

public final class DeleteClickListener implements View.OnClickListener {

  public final CommentViewHolder holder;
  public final CommentItemBinding3 binding;
  public final ItemListView callbacks;

  public DeleteClickListener(ItemListView callbacks,
                             CommentViewHolder holder,
                             CommentItemBinding3 binding) {
    this.holder = holder;
    this.binding = binding;
    this.callbacks = callbacks;
  }

  @Override
  public final void onClick(View v) {
    final CommentItemBinding3 b = binding;
    // The label is disabled and then hidden, so it cannot pass the same comment a second time.
    b.deleteLabel.setEnabled(false);
    Comment item = (Comment) holder.itemView.getTag();
    callbacks.archiveItem(item);
    b.deleteLabel.setVisibility(View.GONE);
    callbacks.clearAll();
  }
}
