/*
 * Abstract binding for a comment item layout. It keeps final references to the header, body,
 * action, footer, edit and menu sections and their views, plus three model fields whose abstract
 * setters a subclass implements. The constructor stores its arguments unchanged and in one fixed
 * order, so any caller that builds this binding from an array of views must pass them in exactly
 * that order. The included reaction bar is held as its own ImageDraweeViewBinding, not as a view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.comments.ui.MultiLineEllipsizedTextView;
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import ui.contracts.CommentReplyHandler;
import ui.contracts.ItemListView;
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsContract;
import app.ui.listeners.CommentFolderPair;

public abstract class CommentItemBinding3 extends ViewDataBinding {

    /**
     * Fixed at 0 by the static block, and the constructor passes 0 to ViewDataBinding as well.
     */
    public static final int LOCAL_FIELD_COUNT;
    /**
     * commentState, commentHandler and replyHandler are public and mutable. Nothing in this class
     * writes them, so they are null until assigned.
     */
    public CommentFolderPair commentState;
    public CommentsContract commentHandler;
    public CommentReplyHandler replyHandler;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final ConstraintLayout headerLayout;
    /**
     * A nested binding, not a view, so its views are reached through its own fields.
     */
    @NonNull
    public final ImageDraweeViewBinding reactionBar;
    @NonNull
    public final AppCompatTextView timestampView;
    @NonNull
    public final AppCompatTextView authorView;
    @NonNull
    public final ConstraintLayout bodyLayout;
    /**
     * progressBar and loadingBar are two separate ProgressBar fields that the constructor tells
     * apart only by position. Swapping those two arguments swaps the views without any error.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final AppCompatTextView likeView;
    @NonNull
    public final AppCompatTextView replyView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MultiLineEllipsizedTextView bodyText;
    @NonNull
    public final FrameLayout attachmentFrame;
    @NonNull
    public final TallatiaTimerTextView timerView;
    @NonNull
    public final ContactInputEditText mentionInput;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final LinearLayout reactionsRow;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final AppCompatTextView editLabel;
    @NonNull
    public final AppCompatTextView deleteLabel;
    @NonNull
    public final LinearLayout editLayout;
    @NonNull
    public final AppCompatTextView statusView;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final ReactionsLayout reactionsLayout;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Twenty-four parameters follow the component and the root. Neighbours of the same type, such
     * as the many text views, differ only by position, so callers must keep this order.
     */
    public CommentItemBinding3(Object _bindingComponent, View _root, AppCompatTextView headerText,
            ConstraintLayout headerLayout, ImageDraweeViewBinding reactionBar,
            AppCompatTextView timestampView, AppCompatTextView authorView,
            ConstraintLayout bodyLayout, ProgressBar progressBar, LinearLayout actionsLayout,
            AppCompatTextView likeView, AppCompatTextView replyView, ConstraintLayout contentLayout,
            MultiLineEllipsizedTextView bodyText, FrameLayout attachmentFrame,
            TallatiaTimerTextView timerView, ContactInputEditText mentionInput,
            ConstraintLayout footerLayout, LinearLayout reactionsRow, ProgressBar loadingBar,
            AppCompatTextView editLabel, AppCompatTextView deleteLabel, LinearLayout editLayout,
            AppCompatTextView statusView, LinearLayout menuLayout, ReactionsLayout reactionsLayout) {
        // The 0 matches LOCAL_FIELD_COUNT.
        super(0, _root, _bindingComponent);
        this.headerText = headerText;
        this.headerLayout = headerLayout;
        this.reactionBar = reactionBar;
        this.timestampView = timestampView;
        this.authorView = authorView;
        this.bodyLayout = bodyLayout;
        this.progressBar = progressBar;
        this.actionsLayout = actionsLayout;
        this.likeView = likeView;
        this.replyView = replyView;
        this.contentLayout = contentLayout;
        this.bodyText = bodyText;
        this.attachmentFrame = attachmentFrame;
        this.timerView = timerView;
        this.mentionInput = mentionInput;
        this.footerLayout = footerLayout;
        this.reactionsRow = reactionsRow;
        this.loadingBar = loadingBar;
        this.editLabel = editLabel;
        this.deleteLabel = deleteLabel;
        this.editLayout = editLayout;
        this.statusView = statusView;
        this.menuLayout = menuLayout;
        this.reactionsLayout = reactionsLayout;
    }

    /**
     * All three setters are abstract, so storing the model, notifying property changes and
     * rebinding are left to the implementing class.
     */
    public abstract void setCommentHandler(CommentsContract commentHandler);

    public abstract void setReplyHandler(CommentReplyHandler replyHandler);

    public abstract void setCommentState(CommentFolderPair commentState);

}
