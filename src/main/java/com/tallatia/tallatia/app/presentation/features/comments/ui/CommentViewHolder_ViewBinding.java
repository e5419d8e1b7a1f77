/*
 * Wires one comment list item: the constructor finds each required child of the inflated item view
 * by id, casts it to the type of its CommentViewHolder field, and assigns it to that field.
 * Clicks, long presses and text edits are routed to holder methods through small listener objects
 * that each hold the same CommentViewHolder. Dimension resources are read once into the holder's
 * pixel fields. unbind reverses the work: it clears the holder's view fields, detaches every
 * listener this class attached, and drops its own view references. It may be called only once
 * after construction.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import viewbinding.ViewBindingUtils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public class CommentViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets this to null and uses that null as its marker that bindings
     * are already cleared.
     */
    public CommentViewHolder target;

    /**
     * This field and the View fields below it keep only the views that got a listener, so that
     * unbind can detach those listeners. Views bound purely as holder fields are not kept here.
     */
    public View viewCommentText;

    public View viewUpdateEditText;

    /**
     * Kept because removeTextChangedListener needs the exact instance that was added in the
     * constructor.
     */
    public UpdateEditTextWatcher updateEditTextWatcher;

    public View viewThreeDotMenu;

    public View viewSeeMore;

    public View viewCancel;

    public View viewUpdate;

    public View viewReply;

    public View viewHideReplies;

    public View viewPreviousReplies;

    public View viewCommentTextLayout;

    public View viewReplies;

    /**
     * source must be the root view of the comment item layout, because every id below is looked up
     * beneath it. The description strings name the holder field, and any holder method, that each
     * view feeds; ViewBindingUtils receives them along with the id.
     */
    public CommentViewHolder_ViewBinding(final CommentViewHolder target, View source) {
        this.target = target;

        View view;
        // The comment text view is one of three views (with see-more and the text layout) whose
        // long press calls onLongPressComment, so a long press on any of them triggers the same
        // holder action.
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_text_with_handle, "field 'commentTextView' and method 'onLongPressComment'");
        target.commentTextView = ViewBindingUtils.castView(view, R.id.list_item_comment_text_with_handle, "field 'commentTextView'", MultiLineEllipsizedTextView.class);
        viewCommentText = view;
        view.setOnLongClickListener(new CommentTextLongClickListener(target));
        // Every text change in the edit field calls the holder's onTextChanged through
        // UpdateEditTextWatcher; the watcher's before and after callbacks do nothing.
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_update_edit_text, "field 'updateEditText' and method 'onTextChanged'");
        target.updateEditText = ViewBindingUtils.castView(view, R.id.list_item_comment_update_edit_text, "field 'updateEditText'", ContactInputEditText.class);
        viewUpdateEditText = view;
        updateEditTextWatcher = new UpdateEditTextWatcher(target);
        ((TextView) view).addTextChangedListener(updateEditTextWatcher);
        target.updateEditTextLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_update_edit_text_layout, "field 'updateEditTextLayout'"), R.id.list_item_comment_update_edit_text_layout, "field 'updateEditTextLayout'", ViewGroup.class);
        target.timeStampTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_time_stamp_text_view, "field 'timeStampTextView'"), R.id.list_item_comment_time_stamp_text_view, "field 'timeStampTextView'", TallatiaTimerTextView.class);
        target.commenterAvatar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_commenter_image_drawee_view, "field 'commenterAvatar'"), R.id.list_item_comment_commenter_image_drawee_view, "field 'commenterAvatar'", ImageDraweeView.class);
        target.replyLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_reply_layout, "field 'replyLayout'"), R.id.list_item_comment_reply_layout, "field 'replyLayout'", ViewGroup.class);
        target.replyCountLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_replies_count_layout, "field 'replyCountLayout'"), R.id.list_item_replies_count_layout, "field 'replyCountLayout'", ViewGroup.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_three_dot_menu, "field 'threeDotMenuLayout' and method 'onThreeDotMenu'");
        target.threeDotMenuLayout = ViewBindingUtils.castView(view, R.id.list_item_comment_three_dot_menu, "field 'threeDotMenuLayout'", ViewGroup.class);
        viewThreeDotMenu = view;
        view.setOnClickListener(new ThreeDotMenuClickListener(target));
        // See-more is the only view here with both a click listener and a long-click listener.
        // Because the long-click listener returns true, a long press on it does not also fire
        // onSeeMore.
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_see_more_text_view, "field 'seeMoreView', method 'onSeeMore', and method 'onLongPressComment'");
        target.seeMoreView = view;
        viewSeeMore = view;
        view.setOnClickListener(new SeeMoreClickListener(target));
        view.setOnLongClickListener(new SeeMoreLongClickListener(target));
        // seeMoreView, cancelTextView and updateTextView are stored as plain View, with no
        // castView call, since their holder fields are typed View.
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_cancel_text_view, "field 'cancelTextView' and method 'onCancel'");
        target.cancelTextView = view;
        viewCancel = view;
        view.setOnClickListener(new CancelClickListener(target));
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_update_text_view, "field 'updateTextView' and method 'onUpdate'");
        target.updateTextView = view;
        viewUpdate = view;
        view.setOnClickListener(new UpdateClickListener(target));
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_reply_text_view, "field 'replyTextView' and method 'onReply'");
        target.replyTextView = ViewBindingUtils.castView(view, R.id.list_item_comment_reply_text_view, "field 'replyTextView'", AppCompatTextView.class);
        viewReply = view;
        view.setOnClickListener(new ReplyClickListener(target));
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_hide_replies, "field 'hideRepliesTextView' and method 'onHideReplies'");
        target.hideRepliesTextView = ViewBindingUtils.castView(view, R.id.list_item_comment_hide_replies, "field 'hideRepliesTextView'", AppCompatTextView.class);
        viewHideReplies = view;
        view.setOnClickListener(new HideRepliesClickListener(target));
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_view_previous_text_view, "field 'previousRepliesTextView' and method 'onViewPreviousReplies'");
        target.previousRepliesTextView = ViewBindingUtils.castView(view, R.id.list_item_comment_view_previous_text_view, "field 'previousRepliesTextView'", AppCompatTextView.class);
        viewPreviousReplies = view;
        view.setOnClickListener(new PreviousRepliesClickListener(target));
        target.parentLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_layout, "field 'parentLayout'"), R.id.list_item_comment_layout, "field 'parentLayout'", ConstraintLayout.class);
        target.viewPreviousProgressBar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_view_previous_progress_bar, "field 'viewPreviousProgressBar'"), R.id.list_item_comment_view_previous_progress_bar, "field 'viewPreviousProgressBar'", ProgressBar.class);
        // The text layout gets its own long-click listener, separate from the text view inside it,
        // so a long press on the layout outside the text still reaches onLongPressComment.
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_text_layout, "field 'commentTextLayout' and method 'onLongPressComment'");
        target.commentTextLayout = ViewBindingUtils.castView(view, R.id.list_item_comment_text_layout, "field 'commentTextLayout'", ConstraintLayout.class);
        viewCommentTextLayout = view;
        view.setOnLongClickListener(new CommentTextLayoutLongClickListener(target));
        target.repliesProgressBar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_replies_progress_bar, "field 'repliesProgressBar'"), R.id.list_item_comment_replies_progress_bar, "field 'repliesProgressBar'", ProgressBar.class);
        target.commentBubbleContainerLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_bubble_container_layout, "field 'commentBubbleContainerLayout'"), R.id.list_item_comment_bubble_container_layout, "field 'commentBubbleContainerLayout'", ViewGroup.class);
        target.editCharCountTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_edit_char_count, "field 'editCharCountTextView'"), R.id.list_item_comment_edit_char_count, "field 'editCharCountTextView'", TextView.class);
        target.previousReplyLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_view_previous_layout, "field 'previousReplyLayout'"), R.id.list_item_comment_view_previous_layout, "field 'previousReplyLayout'", ViewGroup.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_comment_view_replies, "field 'viewRepliesTextView' and method 'onClickReplies'");
        target.viewRepliesTextView = ViewBindingUtils.castView(view, R.id.list_item_comment_view_replies, "field 'viewRepliesTextView'", AppCompatTextView.class);
        viewReplies = view;
        view.setOnClickListener(new ViewRepliesClickListener(target));

        // Resources come from the source view's context. getDimensionPixelSize converts each
        // dimension to whole pixels for the current screen; for example, a 40dp value on a display
        // with density 2.0 gives 80.
        Resources res = source.getContext().getResources();
        target.replyAvatarSize = res.getDimensionPixelSize(R.dimen.list_item_comment_reply_avatar_size);
        target.avatarSize = res.getDimensionPixelSize(R.dimen.list_item_comment_avatar_size);
        target.threeDotMenuWidth = res.getDimensionPixelSize(R.dimen.list_item_comment_three_dot_menu_width);
        target.textMargin = res.getDimensionPixelSize(R.dimen.list_item_comment_text_layout_padding_start_and_end);
        target.replyPaddingBottom = res.getDimensionPixelSize(R.dimen.list_item_reply_comment_padding_bottom);
        target.paddingBottom = res.getDimensionPixelSize(R.dimen.list_item_comment_padding_bottom);
        target.replyAvatarTopMargin = res.getDimensionPixelSize(R.dimen.list_item_comment_reply_avatar_top_margin);
    }

    /**
     * A second call throws IllegalStateException, because the first call set target to null.
     */
    @Override
    public final void unbind() {
        CommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the holder's fields are nulled, so a repeat call fails at the
        // check above instead of running the teardown again.
        this.target = null;

        // Nulls every view field the constructor assigned on the holder, including those with no
        // listener, so the holder no longer references the item's views.
        target.commentTextView = null;
        target.updateEditText = null;
        target.updateEditTextLayout = null;
        target.timeStampTextView = null;
        target.commenterAvatar = null;
        target.replyLayout = null;
        target.replyCountLayout = null;
        target.threeDotMenuLayout = null;
        target.seeMoreView = null;
        target.cancelTextView = null;
        target.updateTextView = null;
        target.replyTextView = null;
        target.hideRepliesTextView = null;
        target.previousRepliesTextView = null;
        target.parentLayout = null;
        target.viewPreviousProgressBar = null;
        target.commentTextLayout = null;
        target.repliesProgressBar = null;
        target.commentBubbleContainerLayout = null;
        target.editCharCountTextView = null;
        target.previousReplyLayout = null;
        target.viewRepliesTextView = null;

        // Listeners are detached before each view reference is dropped. After this, a recycled or
        // retained view no longer holds listener objects that point back at the holder.
        viewCommentText.setOnLongClickListener(null);
        viewCommentText = null;
        ((TextView) viewUpdateEditText).removeTextChangedListener(updateEditTextWatcher);
        // The watcher is removed from the edit field using the stored instance, and only then are
        // the watcher and the view reference cleared.
        updateEditTextWatcher = null;
        viewUpdateEditText = null;
        viewThreeDotMenu.setOnClickListener(null);
        viewThreeDotMenu = null;
        // See-more had two listeners attached, so both are cleared.
        viewSeeMore.setOnClickListener(null);
        viewSeeMore.setOnLongClickListener(null);
        viewSeeMore = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
        viewReply.setOnClickListener(null);
        viewReply = null;
        viewHideReplies.setOnClickListener(null);
        viewHideReplies = null;
        viewPreviousReplies.setOnClickListener(null);
        viewPreviousReplies = null;
        viewCommentTextLayout.setOnLongClickListener(null);
        viewCommentTextLayout = null;
        viewReplies.setOnClickListener(null);
        viewReplies = null;
    }
}
