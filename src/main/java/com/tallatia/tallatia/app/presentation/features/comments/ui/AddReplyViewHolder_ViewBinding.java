/*
 * Binds AddReplyViewHolder's avatar and reply prompt views by id and attaches a debounced
 * ReplyEditTextClickListener to the prompt. unbind() nulls those fields and detaches the listener.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public class AddReplyViewHolder_ViewBinding implements Unbinder {
  public AddReplyViewHolder target;

  public View replyToView;

  public AddReplyViewHolder_ViewBinding(final AddReplyViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_item_add_reply_avatar, "field 'imageDraweeView'");
    target.imageDraweeView = Utils.castView(view, R.id.list_item_add_reply_avatar, "field 'imageDraweeView'", ImageDraweeView.class);
    // The prompt view backs both the field and the click method, so a layout without this id fails
    // here rather than later.
    view = Utils.findRequiredView(source, R.id.list_item_add_reply_edit_text, "field 'replyToTextView' and method 'onClickAddReplyEditText'");
    target.replyToTextView = Utils.castView(view, R.id.list_item_add_reply_edit_text, "field 'replyToTextView'", AppCompatTextView.class);
    // Kept so that unbind can remove the listener after the holder's field has been nulled.
    replyToView = view;
    view.setOnClickListener(new ReplyEditTextClickListener(target));
  }

  @Override
  public final void unbind() {
    AddReplyViewHolder target = this.target;
    // target doubles as the bound flag: the first unbind clears it, so a second call throws
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDraweeView = null;
    target.replyToTextView = null;

    replyToView.setOnClickListener(null);
    replyToView = null;
  }
}
