/*
 * Opens a comment row's options popup below its attachment frame when that frame is tapped. The
 * popup is stored on the CommentsFragment as longPressPopup and offers edit and delete for the
 * row's Comment. Edit is hidden when the comment's role cannot edit. The window behind the popup
 * is dimmed. clearAll runs whether or not a reply handler is present.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.Comment;

import app.util.RolePermissions;

import ui.contracts.CommentReplyHandler;
import ui.contracts.ItemListView;

import app.ui.listeners.FragmentClickListener;
import app.ui.listeners.CommentsFragment;
import app.ui.listeners.MultiClickListener;

import app.databinding.CommentItemBinding3;

import actions.FragmentActionListener;

import util.AppUtils;

import androidx.core.widget.PopupWindowCompat;

public final class OptionsClickListener implements View.OnClickListener {

  public final CommentViewHolder holder;
  public final CommentItemBinding3 binding;
  public final ItemListView callbacks;

  public OptionsClickListener(ItemListView callbacks,
                              CommentViewHolder holder,
                              CommentItemBinding3 binding) {
    this.holder = holder;
    this.binding = binding;
    this.callbacks = callbacks;
  }

  @Override
  public final void onClick(View view) {
    final CommentViewHolder h = holder;
    CommentReplyHandler handler = h.replyHandler;
    if (handler != null) {
      FrameLayout anchor = binding.attachmentFrame;
      Comment item = (Comment) h.itemView.getTag();
      // The cast fails unless the reply handler is a CommentsFragment. Each tap replaces the popup
      // stored in the field.
      CommentsFragment fragment = (CommentsFragment) handler;
      View content = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.comment_options, null);
      (fragment.longPressPopup = new PopupWindow(content, -2, -2, false)).setWidth(AppUtils.dpToPx(200.0F));
      fragment.longPressPopup.setOutsideTouchable(true);
      fragment.longPressPopup.setFocusable(true);
      // The edit entry is hidden, but it still receives its click listener below.
      if (!RolePermissions.canEdit(item.getRole())) {
        content.findViewById(R.id.comment_options_edit_text_view).setVisibility(View.GONE);
      }
      content.findViewById(R.id.comment_options_edit_text_view)
          .setOnClickListener(new FragmentClickListener(fragment, 0, item));
      content.findViewById(R.id.comment_options_delete_text_view)
          .setOnClickListener(new MultiClickListener(fragment, item, 0));
      PopupWindowCompat.setOverlapAnchor(fragment.longPressPopup, false);
      PopupWindowCompat.showAsDropDown(fragment.longPressPopup, anchor, 0, 0, 0);

      // the popup's root view depends on whether a background is set
      View parent;
      // With a background set, PopupWindow wraps the content in an extra container, so the window
      // root is one level higher.
      if (fragment.longPressPopup.getBackground() == null) {
        parent = (View) fragment.longPressPopup.getContentView().getParent();
      } else {
        parent = (View) fragment.longPressPopup.getContentView().getParent().getParent();
      }
      parent.setOnClickListener(new FragmentActionListener(4, fragment));
      ViewManager windowManager = (WindowManager) fragment.longPressPopup.getContentView().getContext()
          .getSystemService(Context.WINDOW_SERVICE);
      WindowManager.LayoutParams params = (WindowManager.LayoutParams) parent.getLayoutParams();
      // The flags are assigned, not combined, so FLAG_DIM_BEHIND becomes the only window flag. The
      // dim amount 0.3 lies on a scale where 0 is no dimming and 1 is fully dark.
      params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
      params.dimAmount = 0.3F;
      // The changed params are applied to the window that is already shown, so this call must
      // follow showAsDropDown.
      windowManager.updateViewLayout(parent, params);
    }
    callbacks.clearAll();
  }

}
