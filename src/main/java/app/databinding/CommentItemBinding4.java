/*
 * Binds the reaction part of a comment list item: the reaction button with its emoji, the summary
 * row of reaction types, and the menu layout. Each of the three setters stores commentHandler,
 * replyHandler or commentState, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * recomputes the views only for the commentState bit or the invalidateAll bit, since the two
 * handlers are read when a tap arrives. A tap on the reaction button calls onHeartClicked, a tap
 * on the summary row opens a ReactionUsersDialogFragment, and a long press opens a ReactionsPopup;
 * the last two treat replyHandler as a CommentsFragment.
 */
package app.databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.comments.ui.MultiLineEllipsizedTextView;
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.ui.listeners.CommentFolderPair;
import app.ui.listeners.CommentsFragment;
import app.reactions.ReactionsPopup;
import ii.ReactionUsersDialogFragment;
import ui.contracts.CommentReplyHandler;
import ui.contracts.ItemListView;
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsContract;
import util.AppUtils;
import callback.ClickListener;
import callback.LongClickCallback;

import java.util.Map;

public final class CommentItemBinding4 extends CommentItemBinding3 implements
        ClickListener.ClickHandler, LongClickCallback.LongClickHandler {

    /**
     * Gives the binding slot, 5 to 25, for each listed view id. mapBindings below uses it to fill
     * a 26-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_commenter_image_drawee_view, 5);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_bubble_container_layout, 6);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_text_layout, 7);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_text_with_handle, 8);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_see_more_text_view, 9);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_three_dot_menu, 10);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_update_edit_text_layout, 11);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_update_edit_text, 12);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_cancel_text_view, 13);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_update_text_view, 14);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_edit_char_count, 15);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_time_stamp_text_view, 16);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_reply_text_view, 17);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_reply_layout, 18);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_replies_count_layout, 19);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_view_replies, 20);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_replies_progress_bar, 21);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_hide_replies, 22);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_view_previous_layout, 23);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_view_previous_text_view, 24);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_comment_view_previous_progress_bar, 25);
    }
    @NonNull
    public final FrameLayout reactionContainer;
    @NonNull
    public final ReactionImageView reactionImage;
    /**
     * Source ids 1 and 3 select the cases in onClick. onLongClick takes no source id and handles
     * every long press the same way.
     */
    public final ClickListener reactionClickCallback;
    public final ClickListener reactionsClickCallback;
    public final LongClickCallback reactionLongClickCallback;

    public CommentItemBinding4(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private CommentItemBinding4(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Most slots go straight to the superclass. The views this class holds itself are the
        // reaction container in slot 2 and the reaction image in slot 3.
        super(bindingComponent, root, (AppCompatTextView) bindings[13], (ConstraintLayout) bindings[6],
                bindings[5] != null ? ImageDraweeViewBinding.bind((View) bindings[5]) : null,
                (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[22], (ConstraintLayout) bindings[0],
                (ProgressBar) bindings[21], (LinearLayout) bindings[18], (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[9], (ConstraintLayout) bindings[7],
                (MultiLineEllipsizedTextView) bindings[8], (FrameLayout) bindings[10],
                (TallatiaTimerTextView) bindings[16], (ContactInputEditText) bindings[12],
                (ConstraintLayout) bindings[11], (LinearLayout) bindings[23], (ProgressBar) bindings[25],
                (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[20], (LinearLayout) bindings[19],
                (AppCompatTextView) bindings[14], (LinearLayout) bindings[1], (ReactionsLayout) bindings[4]);
        AppCompatTextView cancelTextView = (AppCompatTextView) bindings[13];
        ConstraintLayout bubbleContainer = (ConstraintLayout) bindings[6];
        Object commenterImage = bindings[5];
        // Slot 5 is an included layout and may be absent, so its binding is built only when the
        // view exists, otherwise null.
        // Clearing the tags keeps the binding's own tags from being read as the view's tags later.
        this.bodyLayout.setTag(null);
        this.reactionContainer = (FrameLayout) bindings[2];
        this.reactionContainer.setTag(null);
        this.reactionImage = (ReactionImageView) bindings[3];
        this.reactionImage.setTag(null);
        this.menuLayout.setTag(null);
        this.reactionsLayout.setTag(null);
        root.setTag(com.tallatia.tallatia.R.id.dataBinding, this);
        // These ids must match onClick: 1 is wired to the reaction container and 3 to the
        // reactions layout in executeBindings.
        this.reactionClickCallback = new ClickListener(this, 1);
        this.reactionsClickCallback = new ClickListener(this, 3);
        this.reactionLongClickCallback = new LongClickCallback(this, 2);
        // Sets only bit 0x8. executeBindings uses that bit to attach listeners and also includes
        // it in its 0xc mask, so the first pass fills the reaction views too.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is not tested in executeBindings; the handler is read only when the reaction button
     * is tapped.
     */
    @Override
    public final void setCommentHandler(CommentsContract CommentHandler) {
        this.commentHandler = CommentHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }
    /**
     * Bit 0x2 is likewise outside the 0xc mask. The reply handler is read on summary-row taps and
     * long presses.
     */
    @Override
    public final void setReplyHandler(CommentReplyHandler ReplyHandler) {
        this.replyHandler = ReplyHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }
    /**
     * Bit 0x4 falls in the 0xc mask, so a new state redoes menu visibility, image alpha, enabled
     * state, emoji and the summary row on the next pass.
     */
    @Override
    public final void setCommentState(CommentFolderPair CommentState) {
        this.commentState = CommentState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    /**
     * Returns false for every change, so no observed field marks the binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Handler and state are copied to locals and checked for null. If either is missing, the tap
     * is dropped.
     */
    @Override
    public final void onClick(View view, int sourceId) {
        switch(sourceId) {
            case 1: {
                CommentsContract commentHandler = this.commentHandler;
                CommentFolderPair commentState = this.commentState;

                if (commentHandler != null && commentState != null) {
                    commentHandler.onHeartClicked(commentState.comment);
                }
                break;
            }
            case 3: {
                CommentReplyHandler replyHandler = this.replyHandler;
                CommentFolderPair commentState = this.commentState;

                if (replyHandler != null && commentState != null) {
                    // replyHandler must be a CommentsFragment here, since it is cast before use;
                    // its child FragmentManager hosts the dialog.
                    Fragment handler = (CommentsFragment) replyHandler;
                    Bundle args = new Bundle();
                    // The dialog receives the comment as a parcelable under key_comment.
                    args.putParcelable("key_comment", commentState.comment);
                    ReactionUsersDialogFragment reactionUsersDialogFragment = new ReactionUsersDialogFragment();
                    reactionUsersDialogFragment.setArguments(args);
                    // The dialog's class name serves as the fragment tag.
                    reactionUsersDialogFragment.show(handler.getChildFragmentManager(), ReactionUsersDialogFragment.class.getName());
                }
                break;
            }
        }
    }

    /**
     * Returns true, consuming the long press, only when both replyHandler and commentState are
     * set. Otherwise nothing is shown and the press is not consumed.
     */
    @Override
    public final boolean onLongClick(View view) {
        CommentReplyHandler replyHandler = this.replyHandler;
        CommentFolderPair commentState = this.commentState;
        boolean handled = (replyHandler != null) && (commentState != null);

        if (handled) {
            Comment comment = commentState.comment;
            CommentsFragment handler = (CommentsFragment) replyHandler;
            // A popup still showing from an earlier long press is dismissed before the field is
            // overwritten, so each new popup replaces the previous one.
            if (handler.longPressPopup != null && handler.longPressPopup.isShowing()) {
                handler.longPressPopup.dismiss();
            }
            int horizontalOffset = view.getContext().getResources().getDimensionPixelSize(com.tallatia.tallatia.R.dimen.list_item_reactions_pop_up_x_offset);
            // The status bar height plus the list height is the baseline that the pressed view's
            // screen y is compared with.
            int commentsListHeight = AppUtils.getStatusBarHeight() + handler.commentsListHeight();
            int reactionPopupHeight = handler.requireContext().getResources().getDimensionPixelSize(com.tallatia.tallatia.R.dimen.reactions_popup_window_height);
            int[] locationOnScreen = new int[]{0, 0};
            // Example: a status bar of 60 and a list height of 500 give a baseline of 560. A view
            // whose top is at 900 leaves 340, so a 300-pixel popup gets the y offset dimension,
            // while a 400-pixel popup gets 0.
            view.getLocationOnScreen(locationOnScreen);
            // Only shift the popup when there is room for it above the pressed view
            int verticalOffset = (locationOnScreen[1] - commentsListHeight) > reactionPopupHeight ? view.getContext().getResources().getDimensionPixelSize(com.tallatia.tallatia.R.dimen.list_item_reactions_pop_up_y_offset) : 0;
            // The returned popup is kept on the fragment so the next long press can dismiss it.
            handler.longPressPopup = ReactionsPopup.show(comment, view, handler, horizontalOffset, verticalOffset, false);
        }
        return handled;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentFolderPair commentState = this.commentState;
        // 0xc covers commentState (0x4) and the listener bit (0x8), so both a state change and
        // invalidateAll recompute the reaction views.
        long commentStateDirty = 0xcL & dirtyFlags;
        String reaction;
        float reactionContainerAlpha;
        ReactionSummary reactionSummary;
        int reactionsLayoutVisibility;
        int menuLayoutVisibility;
        boolean isReactionEnabled;

        // Every derived value is assigned on each branch. The defaults in the outer else are never
        // applied, because the view updates below test the same condition.
        if (commentStateDirty != 0) {
            Comment comment;
            if (commentState != null) {
                ReactionSummary ownReactions = commentState.comment.getReactions();
                // The user's own reaction, or null when the comment has no reaction summary; it
                // becomes the emoji on the reaction image.
                reaction = ownReactions != null ? ownReactions.getOwnReaction() : null;
                comment = commentState.comment;
                isReactionEnabled = true;
                // Menu rule: the menu is hidden (8, View.GONE) for a deleted or pending comment or
                // a locked folder. In a read-only folder it is shown only when the user has a
                // non-empty own reaction. Otherwise it is shown (0, View.VISIBLE). A null folder
                // counts as neither locked nor read-only here.
                if (!comment.isDeleted() && !comment.isPending()) {
                    Folder2 folder = commentState.folder;
                    if (folder == null || !folder.isLocked()) {
                        if (folder != null && folder.isReadOnly()) {
                            if (comment.getReactions() == null) {
                                menuLayoutVisibility = 8;
                            } else {
                                ReactionSummary commentReactions = comment.getReactions();
                                // For example, a read-only folder where the own reaction is empty
                                // hides the menu, while a read-only folder where it is set shows
                                // it.
                                if (AppUtils.isNullOrEmpty(commentReactions != null ? commentReactions.getOwnReaction() : null)) {
                                    menuLayoutVisibility = 8;
                                } else {
                                    menuLayoutVisibility = 0;
                                }
                            }
                        } else {
                            menuLayoutVisibility = 0;
                        }
                    } else {
                        menuLayoutVisibility = 8;
                    }
                } else {
                    menuLayoutVisibility = 8;
                }
                Folder2 folder = commentState.folder;
                // Full opacity needs a non-null folder that is neither locked nor read-only. A
                // null folder therefore dims the image to 0.5, even though the menu rule treats it
                // as open.
                reactionContainerAlpha = folder != null && !folder.isLocked() && !folder.isReadOnly() ? 1.0f : 0.5f;
                Folder2 currentFolder = commentState.folder;
                // Same condition as the alpha: the reaction button is enabled exactly when the
                // image is drawn at full opacity.
                if (currentFolder == null || currentFolder.isLocked() || currentFolder.isReadOnly()) {
                    isReactionEnabled = false;
                }
                Comment stateComment = commentState.comment;
                // The summary row shows only for a comment that is neither deleted nor pending, in
                // no folder or in a folder that shows reactions, and with at least one reaction
                // type; every other case hides it.
                if (!stateComment.isDeleted() && !stateComment.isPending()) {
                    Folder2 reactionFolder = commentState.folder;
                    if (reactionFolder == null || reactionFolder.areReactionsShown()) {
                        ReactionSummary summary = stateComment.getReactions();
                        Map<String, Object> reactionTypes;
                        if (summary != null) {
                            reactionTypes = summary.getReactionTypes();
                        } else {
                            reactionTypes = null;
                        }
                        if (reactionTypes != null && !reactionTypes.isEmpty()) {
                            reactionsLayoutVisibility = 0;
                        } else {
                            reactionsLayoutVisibility = 8;
                        }
                    } else {
                        reactionsLayoutVisibility = 8;
                    }
                } else {
                    reactionsLayoutVisibility = 8;
                }
            } else {
                // Without a state, the views get neutral values: a fully transparent image, a
                // disabled button, no emoji, and both layouts visible.
                comment = null;
                reactionContainerAlpha = 0f;
                reactionsLayoutVisibility = 0;
                menuLayoutVisibility = 0;
                isReactionEnabled = false;
                reaction = null;
            }
            // Taken from the state's comment, or null without a state, and passed as is to
            // ReactionsLayout.setReactionsIfPresent.
            reactionSummary = comment != null ? comment.getReactions() : null;
        } else {
            reactionSummary = null;
            reactionContainerAlpha = 0f;
            menuLayoutVisibility = 0;
            isReactionEnabled = false;
            reaction = null;
            reactionsLayoutVisibility = 0;
        }

        // Listeners are attached only on a full invalidate. The callbacks read the current fields
        // at tap time, so later state changes need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.reactionContainer.setOnClickListener(reactionClickCallback);
            this.reactionContainer.setOnLongClickListener(reactionLongClickCallback);
            this.reactionsLayout.setOnClickListener(reactionsClickCallback);
        }
        if (commentStateDirty != 0) {
            this.reactionContainer.setEnabled(isReactionEnabled);
            ReactionImageView reactionImage = this.reactionImage;
            int defaultSize = ReactionImageView.DEFAULT_VALUE;
            reactionImage.setEmoji(reaction);
            this.menuLayout.setVisibility(menuLayoutVisibility);
            this.reactionsLayout.setVisibility(reactionsLayoutVisibility);
            ReactionsLayout.setReactionsIfPresent(this.reactionsLayout, reactionSummary);
            // View.setAlpha exists only from API 11, hence the check.
            if (ViewDataBinding.SDK_INT >= 11) {
                this.reactionImage.setAlpha(reactionContainerAlpha);
            }
        }
    }
    // Bits: 0x1 commentHandler, 0x2 replyHandler, 0x4 commentState, 0x8 listeners
    public long mDirtyFlags = 0xffffffffffffffffL;
}
