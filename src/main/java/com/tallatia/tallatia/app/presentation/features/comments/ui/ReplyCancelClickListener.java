/*
 * Cancels a reply when a comment row's header text is tapped. It clears the text that
 * CommentTextWatcher stored in the Comment's shareToken and passes the comment to copyItem. It
 * then resets the row: it removes the body's minimum line count, hides the header and status
 * views, and shows the timer view.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import com.tallatia.tallatia.app.data.models.Comment;

import ui.contracts.ItemListView;

import app.databinding.CommentItemBinding3;

public final class ReplyCancelClickListener implements View.OnClickListener {

  public final CommentViewHolder holder;
  public final ItemListView callbacks;
  public final CommentItemBinding3 binding;

  public ReplyCancelClickListener(ItemListView callbacks,
                                  CommentViewHolder holder,
                                  CommentItemBinding3 binding) {
    this.holder = holder;
    this.callbacks = callbacks;
    this.binding = binding;
  }

  @Override
  public final void onClick(View v) {
    Comment item = (Comment) holder.itemView.getTag();
    item.shareToken = "";
    callbacks.copyItem(item);
    final CommentItemBinding3 b = binding;
    b.bodyText.setMinLines(0);
    b.headerText.setVisibility(View.GONE);
    b.statusView.setVisibility(View.GONE);
    b.timerView.setVisibility(View.VISIBLE);
  }

}
