/*
 * Binds the anchor link row's text view, root layout and progress bar by id into
 * CommentAnchorLinkViewHolder and attaches a debounced AnchorLinkTextClickListener to the text
 * view. unbind() nulls the holder's fields and detaches that listener. It may run only once, since
 * target is cleared on the first call and a second call throws IllegalStateException.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class CommentAnchorLinkViewHolder_ViewBinding implements Unbinder {
  public CommentAnchorLinkViewHolder target;

  public View anchorLinkView;

  public CommentAnchorLinkViewHolder_ViewBinding(final CommentAnchorLinkViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_item_comment_anchor_text_view, "field 'anchorLinkTextView' and method 'onClickAnchorLink'");
    target.anchorLinkTextView = Utils.castView(view, R.id.list_item_comment_anchor_text_view, "field 'anchorLinkTextView'", AppCompatTextView.class);
    // Held separately so unbind can still reach the view and clear its listener after
    // target.anchorLinkTextView is nulled.
    anchorLinkView = view;
    view.setOnClickListener(new AnchorLinkTextClickListener(target));
    // The root layout and progress bar get no listener, so unbind only has to null their fields.
    view = Utils.findRequiredView(source, R.id.list_item_comment_anchor_link_layout, "field 'rootView'");
    target.rootView = Utils.castView(view, R.id.list_item_comment_anchor_link_layout, "field 'rootView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.list_item_comment_anchor_progress_bar, "field 'progressBar'");
    target.progressBar = Utils.castView(view,
        R.id.list_item_comment_anchor_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    CommentAnchorLinkViewHolder target = this.target;
    // A null target means bindings were already released, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorLinkTextView = null;
    target.rootView = null;
    target.progressBar = null;

    anchorLinkView.setOnClickListener(null);
    anchorLinkView = null;
  }
}
