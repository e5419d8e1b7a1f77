/*
 * Holds one comment row of a RecyclerView and wires its views once, when the holder is created.
 * Clicks and long clicks go to the list callbacks or the reply handler, and typing goes through a
 * CommentTextWatcher. Every listener reads the row's Comment from itemView's tag at the moment of
 * the event, so the same holder serves any comment bound later. The other methods set the body
 * text, the deleted state, the avatar size and the enabled state of the row. The callbacks must
 * also be a TokenListProvider and a UserPickListener, and the reply handler must be a
 * CommentsFragment, or the casts fail.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts2.ActionClickListener;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MultiCallback;
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText;

import java.util.Collections;
import java.util.List;

import app.util.DialogWindowUtils;

import ui.contracts.CommentReplyHandler;
import ui.contracts.ItemListView;
import ui.contracts.PickerView;

import app.comments.listeners.UserPickListener;

import com.luseen.autolinklibrary.AutoLinkMode;

import comments.BodyEllipsizeListener;
import app.ui.listeners.CommentsFragment;
import android.view.MotionEvent;
import comments.RootLongClickListener;

import app.databinding.CommentItemBinding3;

import app.avatar.PopupWindowListener;
import app.avatar.TokenListProvider;

import util.AppUtils;

import compat.ColorCompat;

import com.tallatia.tallatia.app.data.models.Comment;

public final class CommentViewHolder extends RecyclerView.ViewHolder implements PickerView.HeaderSelection {

  public static final int TYPE_COMMENT = 0;

  public final CommentItemBinding3 binding;

  public final ItemListView callbacks;
  public final CommentReplyHandler replyHandler;
  public final PopupWindowListener helper;

  /**
   * Holds the listener that the latest bindComment added to the body text, so the next bind can
   * remove it.
   */
  private MultiLineEllipsizedTextView.EllipsizeListener ellipsizeListener;

  @SuppressLint("ClickableViewAccessibility")
  public CommentViewHolder(@NonNull CommentItemBinding3 binding,
                           @NonNull ItemListView callbacks,
                           @NonNull CommentReplyHandler replyHandler,
                           @NonNull PopupWindowListener helper) {

    super(binding.getRoot());

    final View root = binding.getRoot();

    this.binding = binding;
    this.helper = helper;

    binding.setReplyHandler(replyHandler);
    binding.setCommentHandler(callbacks);

    final ContactInputEditText mentionInput = binding.mentionInput;
    mentionInput.setSupportsUsername(true);
    mentionInput.setIdentifiersList("@");
    // The edit box scrolls its own lines: while it is touched the list does not take the drag.
    mentionInput.setOnTouchListener((v, event) -> {
      // On ACTION_UP the parent may intercept again. Returning false still lets the edit text
      // handle the touch itself.
      v.getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
      return false;
    });

    this.callbacks = callbacks;
    this.replyHandler = replyHandler;

    // This cast, and the UserPickListener cast below, throw ClassCastException unless the
    // callbacks object implements both types.
    TokenListProvider provider = (TokenListProvider) callbacks;

    final MultiLineEllipsizedTextView bodyText = binding.bodyText;
    bodyText.setListener(provider);
    bodyText.setPublicProfileListener((UserPickListener) callbacks);

    int offset =
        root.getResources().getDimensionPixelOffset(R.dimen.list_item_comment_drop_down_vertical_offset);
    mentionInput.setDropDownVerticalOffset(offset);

    int margin = root.getResources().getDimensionPixelOffset(R.dimen.fragment_comments_drop_down_edge_margin);

    // On tablets the drop-down follows the dialog width. On phones it spans the screen width,
    // converted from dp to pixels.
    int dialogWidth = root.getResources().getBoolean(R.bool.is_tablet_device) ?
        DialogWindowUtils.getDialogWidth(root.getContext()) : AppUtils.dpToPx(AppUtils.getScreenWidthDp());

    // A margin is kept at both edges. For example, a 360px width with a 16px margin gives a 328px
    // drop-down.
    mentionInput.setDropDownWidth(dialogWidth - (margin * 2));

    root.setOnClickListener(new ActionClickListener(2, callbacks));
    root.setOnLongClickListener(new RootLongClickListener(this, binding));

    // Only web and e-mail addresses become links in the body; phone numbers stay plain text.
    bodyText.linkModes = new AutoLinkMode[] {
        AutoLinkMode.MODE_URL, AutoLinkMode.MODE_EMAIL
    };

    bodyText.setUrlModeColor(ColorCompat.Resolver.getColor(root.getContext(), R.color.link));

    bodyText.setAutoLinkOnClickListener(new MultiCallback(1, callbacks));

    ExpandClickListener expandListener = new ExpandClickListener(callbacks, binding);
    binding.replyView.setOnClickListener(expandListener);

    ReplyCancelClickListener cancelListener = new ReplyCancelClickListener(callbacks, this, binding);
    binding.headerText.setOnClickListener(cancelListener);

    ReplySubmitClickListener submitListener = new ReplySubmitClickListener(callbacks, this, binding);
    binding.statusView.setOnClickListener(submitListener);

    DeleteClickListener deleteListener = new DeleteClickListener(callbacks, this, binding);
    binding.deleteLabel.setOnClickListener(deleteListener);

    OptionsClickListener optionsListener = new OptionsClickListener(callbacks, this, binding);
    binding.attachmentFrame.setOnClickListener(optionsListener);

    binding.authorView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Comment item = (Comment) CommentViewHolder.this.itemView.getTag();
        callbacks.selectItem(item);
        callbacks.clearAll();
      }

    });

    ReportClickListener reportListener = new ReportClickListener(callbacks, this, binding);
    binding.editLabel.setOnClickListener(reportListener);

    binding.likeView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Comment item = (Comment) CommentViewHolder.this.itemView.getTag();
        callbacks.shareItem(item);
      }

    });

    // The content, body text and reply views all open the same long-press options. Each consumes
    // the long click by returning true.
    binding.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {

      @Override
      public boolean onLongClick(View v) {
        showOptions(CommentViewHolder.this);
        return true;
      }
    });

    bodyText.setOnLongClickListener(new View.OnLongClickListener() {

      @Override
      public boolean onLongClick(View v) {
        showOptions(CommentViewHolder.this);
        return true;
      }
    });

    binding.replyView.setOnLongClickListener(new View.OnLongClickListener() {

      @Override
      public boolean onLongClick(View v) {
        showOptions(CommentViewHolder.this);
        return true;
      }
    });

    // The watcher is added only once, here. Because holders are reused, it writes to whichever
    // Comment the tag holds when the text changes.
    mentionInput.addTextChangedListener(new CommentTextWatcher(callbacks, this, binding));
  }

  /**
   * Anchors the options popup at the body text. The cast fails unless the reply handler is a
   * CommentsFragment, and clearAll runs after the options are shown.
   */
  public static void showOptions(CommentViewHolder holder) {
    View anchor = holder.binding.bodyText;
    Comment item = (Comment) holder.itemView.getTag();
    ((CommentsFragment) holder.replyHandler).showLongPressOptions(anchor, item);
    holder.callbacks.clearAll();
  }

  /**
   * Walks the view tree depth first. It recurses into nested groups and disables only leaf views,
   * so the groups keep their own enabled state. attachmentFrame is disabled on every level of the
   * recursion, so it ends up disabled even though it is a group.
   */
  public final void disableChildren(@NonNull ViewGroup parent) {

    for (int count = parent.getChildCount(), i = 0; i < count; ++i) {
      if (parent.getChildAt(i) instanceof ViewGroup) {
        ViewGroup vg = (ViewGroup) parent.getChildAt(i);
        disableChildren(vg);
      }
      else parent.getChildAt(i).setEnabled(false);
    }

    binding.attachmentFrame.setEnabled(false);
  }

  /**
   * Mirrors disableChildren: it enables every leaf view below parent, and enables attachmentFrame
   * on every level.
   */
  public final void enableChildren(@NonNull ViewGroup parent) {

    for (int count = parent.getChildCount(), i = 0; i < count; ++i) {
      if (parent.getChildAt(i) instanceof ViewGroup) {
        ViewGroup vg = (ViewGroup) parent.getChildAt(i);
        enableChildren(vg);
      }
      else parent.getChildAt(i).setEnabled(true);
    }

    binding.attachmentFrame.setEnabled(true);
  }

  /**
   * The layout-params cast assumes that timerView sits directly inside a ConstraintLayout.
   */
  public final void resetTextStyle() {
    final CommentItemBinding3 binding = this.binding;
    binding.timerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    ((ConstraintLayout.LayoutParams) binding.timerView.getLayoutParams()).leftMargin = 0;
    binding.likeView.setVisibility(View.GONE);
  }

  /**
   * Replaces the body with the deleted text in the secondary color and disables the content
   * layout. The empty name list means no mention gets marked. bindComment restores the color and
   * the enabled state.
   */
  public final void showDeletedState(boolean isReply) {

    final CommentItemBinding3 b = this.binding;
    b.contentLayout.setEnabled(false);

    final MultiLineEllipsizedTextView bodyText = b.bodyText;
    Context ctx = bodyText.getContext();
    bodyText.setTextColor(ColorCompat.Resolver.getColor(ctx, R.color.text_secondary));
    String message = isReply ?
        b.bodyText.getResources().getString(R.string.list_item_deleted_reply_text) :
        b.bodyText.getResources().getString(R.string.list_item_deleted_comment_text);
    SpannableString text = new SpannableString(message);
    b.bodyText.setHighlightedText(text, Collections.<String>emptyList());
  }

  public final void resizeAvatar() {
    final CommentItemBinding3 b = this.binding;
    int avatarSize = b.reactionBar.avatar.getResources()
        .getDimensionPixelOffset(R.dimen.list_item_comment_avatar_size);
    b.reactionBar.avatar.getLayoutParams().height = avatarSize;
    b.reactionBar.avatar.getLayoutParams().width = avatarSize;
  }

  /**
   * Formats the author and text through list_item_comment_text. It then makes the first
   * authorName.length() characters bold in the title color, so the formatted string must begin
   * with the name. For example, a 3-character name gives spans from 0 to 3. contactIds lists the
   * mentions that setHighlightedText may mark.
   */
  public final void bindComment(@NonNull String authorName,
                                @NonNull String commentText,
                                @NonNull List<String> contactIds) {
    final CommentItemBinding3 b = this.binding;
    // A cap of 25 lines makes the view cut the body at draw time. ExpandClickListener lifts the
    // cap.
    b.bodyText.setMaxLines(25);
    b.contentLayout.setEnabled(true);

    final MultiLineEllipsizedTextView bodyText = b.bodyText;
    bodyText.setTextColor(ColorCompat.Resolver.getColor(bodyText.getContext(), R.color.text_title));

    b.replyView.setVisibility(View.GONE);
    bodyText.setTypeface(bodyText.getTypeface(), Typeface.NORMAL);

    String entireText = bodyText.getResources()
        .getString(R.string.list_item_comment_text, authorName, commentText);

    SpannableString text = new SpannableString(entireText);

    text.setSpan(new StyleSpan(Typeface.BOLD),
        0,
        authorName.length(),
        0);

    text.setSpan(new ForegroundColorSpan(ColorCompat.Resolver.getColor(bodyText.getContext(), R.color.text_title)),
        0,
        authorName.length(),
        0);
    bodyText.setHighlightedText(text, contactIds);

    // A new BodyEllipsizeListener is created on each bind. The view calls it after each ellipsize
    // pass with whether the text was cut.
    MultiLineEllipsizedTextView.EllipsizeListener listener = new BodyEllipsizeListener(this);
    // The listener from the previous bind is removed first, so a reused holder keeps only one.
    bodyText.ellipsizeListeners.remove(ellipsizeListener);
    ellipsizeListener = listener;
    bodyText.ellipsizeListeners.add(listener);
  }

}
