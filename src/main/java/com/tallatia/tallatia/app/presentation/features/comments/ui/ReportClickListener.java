/*
 * Handles a tap on a comment row's edit label. It passes the row's Comment to pinItem, disables
 * the label and calls clearAll.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import com.tallatia.tallatia.app.data.models.Comment;

import ui.contracts.ItemListView;

import app.databinding.CommentItemBinding3;

public final class ReportClickListener implements View.OnClickListener {

  public final CommentViewHolder holder;
  public final ItemListView callbacks;
  public final CommentItemBinding3 binding;

  public ReportClickListener(ItemListView callbacks,
                             CommentViewHolder holder,
                             CommentItemBinding3 binding) {
    this.holder = holder;
    this.callbacks = callbacks;
    this.binding = binding;
  }

  @Override
  public final void onClick(View v) {
    Comment item = (Comment) holder.itemView.getTag();
    callbacks.pinItem(item);
    // The label stays disabled until other code enables it again, for example enableChildren.
    binding.editLabel.setEnabled(false);
    callbacks.clearAll();
  }
}
