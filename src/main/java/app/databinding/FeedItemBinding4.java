/*
 * Abstract data-binding base for a feed card. The constructor stores the card's views in final
 * fields, including the included author-info row, which is kept as its own ReactionsItemBinding.
 * Three variables, userViewModel, contentViewModel and postViewModel, start null and have abstract
 * setters that a subclass implements. getItemImage and getItemInfo return bubbleImage and
 * authorInfo under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.trending.ui.customviews.GalleNexDraweeView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import app.folder.items.FullCardModel;

public abstract class FeedItemBinding4 extends ViewDataBinding {

    @NonNull
    public final Barrier actionBarrier;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The included row is held as a binding rather than a view, so its own views are reached
     * through this field.
     */
    @NonNull
    public final ReactionsItemBinding authorInfo;
    @NonNull
    public final CommentViewGroup commentContainer;
    @NonNull
    public final AppCompatImageView moreButton;
    @NonNull
    public final TallatiaTimerTextView timerText;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * The same object getItemImage returns.
     */
    @NonNull
    public final GalleNexDraweeView bubbleImage;

    /** The card's image (bubbleImage), as the feed's view holder names it. */
    public final GalleNexDraweeView getItemImage() {
        return bubbleImage;
    }

    /** The included bubbling_up_more_info row (authorInfo), as the feed's view holder names it. */
    public final ReactionsItemBinding getItemInfo() {
        return authorInfo;
    }
    @NonNull
    public final ItemTypeImageDraweeView typeImage;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final FrameLayout mediaContainer;
    @NonNull
    public final ReactionImageView reactionImage;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatImageView shareButton;
    @NonNull
    public final AppCompatImageView likeButton;
    @NonNull
    public final AppCompatImageView commentButton;
    @NonNull
    public final AppCompatTextView likeCountText;
    @NonNull
    public final AppCompatTextView commentCountText;
    /**
     * Public and not final, so code outside the class can read them; all three stay null until a
     * setter or other code assigns them.
     */
    public ItemActionListener userViewModel;
    public FullCardModel contentViewModel;
    public ItemTouchListener postViewModel;

    public FeedItemBinding4(Object component, View root, Barrier actionBarrier, View dividerView, View backgroundView, AppCompatImageView avatarImage, ConstraintLayout rootLayout, ReactionsItemBinding authorInfo, CommentViewGroup commentContainer, AppCompatImageView moreButton, TallatiaTimerTextView timerText, AppCompatTextView titleText, GalleNexDraweeView bubbleImage, ItemTypeImageDraweeView typeImage, AppCompatTextView dateText, FrameLayout mediaContainer, ReactionImageView reactionImage, AppCompatTextView countText, AppCompatImageView shareButton, AppCompatImageView likeButton, AppCompatImageView commentButton, AppCompatTextView likeCountText, AppCompatTextView commentCountText) {
        super(1, root, component);
        this.actionBarrier = actionBarrier;
        this.dividerView = dividerView;
        this.backgroundView = backgroundView;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.authorInfo = authorInfo;
        this.commentContainer = commentContainer;
        this.moreButton = moreButton;
        this.timerText = timerText;
        this.titleText = titleText;
        this.bubbleImage = bubbleImage;
        this.typeImage = typeImage;
        this.dateText = dateText;
        this.mediaContainer = mediaContainer;
        this.reactionImage = reactionImage;
        this.countText = countText;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.commentButton = commentButton;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
    }

    /**
     * Each setter is abstract, so the subclass decides how the variable is stored and which views
     * it refreshes.
     */
    public abstract void setUserViewModel(ItemActionListener userViewModel);

    public abstract void setContentViewModel(FullCardModel contentViewModel);

    public abstract void setPostViewModel(ItemTouchListener postViewModel);
}
