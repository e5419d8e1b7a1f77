/*
 * Reacts to each edit in a comment row's mention input. It checks the trimmed text against a
 * 1000-character limit and shows a countdown from 950 characters on. It also stores the text on
 * the row's Comment and tells the list whether the text differs from the saved one. The Comment
 * comes from the row view's tag, so the tag must be set before typing starts.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tallatia.tallatia.app.data.models.Comment;

import ui.contracts.ItemListView;

import app.databinding.CommentItemBinding3;

import util.AppUtils;

public final class CommentTextWatcher implements TextWatcher {

  public final CommentViewHolder holder;
  public final CommentItemBinding3 binding;
  public final ItemListView callbacks;

  public CommentTextWatcher(ItemListView callbacks,
                            CommentViewHolder holder,
                            CommentItemBinding3 binding) {
    this.holder = holder;
    this.binding = binding;
    this.callbacks = callbacks;
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    Comment item = (Comment) holder.itemView.getTag();
    final CommentItemBinding3 b = binding;
    if (b.mentionInput.getText() != null) {
      final String commentText = b.mentionInput.getText().toString().trim();
      boolean enabled;
      Editable text = b.mentionInput.getText();
      // The status view is disabled when the trimmed text is blank or longer than 1000 characters.
      // Exactly 1000 characters is still allowed.
      if (text != null && (AppUtils.isBlank(commentText) || commentText.length() > 1000)) {
        enabled = false;
      } else {
        enabled = true;
      }
      b.statusView.setEnabled(enabled);

      if (commentText.length() >= 950) {
        b.mentionInput.setActivated(true);
        b.timestampView.setVisibility(View.VISIBLE);
        // Shows how many characters are left. For example, 960 characters gives 40, and 1005 gives
        // -5.
        b.timestampView.setText(String.valueOf(1000 - commentText.length()));
      } else {
        b.mentionInput.setActivated(false);
        b.timestampView.setVisibility(View.GONE);
      }
      item.shareToken = commentText;
      // This is true only for non-blank text that differs from the comment's current text.
      boolean refresh = AppUtils.isNotBlank(commentText) &&
          !commentText.equals(item.getText());
      callbacks.setRefreshing(refresh);
    }
  }

  @Override
  public final void afterTextChanged(Editable editable) {
  }
}
