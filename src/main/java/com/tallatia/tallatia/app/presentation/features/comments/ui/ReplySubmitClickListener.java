/*
 * Submits a comment row's typed text when its status view is tapped. The trimmed text, the row's
 * Comment and the mention input's valid contacts go to moveToFolder. The text is trimmed as
 * CommentTextWatcher trims it. The status view is then disabled until that watcher enables it
 * again on the next edit.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import com.tallatia.tallatia.app.data.models.Comment;

import ui.contracts.ItemListView;

import app.databinding.CommentItemBinding3;

import app.contacts3.ContactItem;

import java.util.List;

public final class ReplySubmitClickListener implements View.OnClickListener {

  public final CommentViewHolder holder;
  public final ItemListView callbacks;
  public final CommentItemBinding3 binding;

  public ReplySubmitClickListener(ItemListView callbacks,
                                  CommentViewHolder holder,
                                  CommentItemBinding3 binding) {
    this.holder = holder;
    this.callbacks = callbacks;
    this.binding = binding;
  }

  @Override
  public final void onClick(View view) {
    final CommentItemBinding3 b = binding;
    String entered = b.mentionInput.getText().toString().trim();
    Comment item = (Comment) holder.itemView.getTag();
    List<ContactItem> contacts = b.mentionInput.getValidContacts();
    callbacks.moveToFolder(entered, item, contacts);
    b.statusView.setEnabled(false);
  }
}
