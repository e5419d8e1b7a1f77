/*
 * Declares the views of a feed item card and the model and handler slots that a concrete binding
 * subclass fills in. The constructor only stores the twenty-five view references it receives. It
 * passes 0 to ViewDataBinding, so no observable fields are tracked at this level. Callers hand in
 * data through the abstract setters, and the subclass decides how that data updates the views; no
 * code here touches them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemTouchListener;
import app.folder.items.SourceCardModel;
import app.folderview.ui.SelectionHost;
import app.cards.ItemActionListener;
import app.folder.items.NewItemCard;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.EqualHeightRollDraweeView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.app.presentation.features.tags.ui.TagsTextView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public abstract class FeedItemBinding3 extends ViewDataBinding {

    /**
     * Set to 0 once in the static block and final afterwards.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ImageDraweeView avatarImage;

    @NonNull
    public final FrameLayout mediaFrame;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final CommentViewGroup commentsGroup;

    @NonNull
    public final AppCompatImageView pinIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final BannerTextView bannerText;

    @NonNull
    public final AppCompatImageView lockIcon;

    @NonNull
    public final ReactionImageView reactionIcon;

    @NonNull
    public final AppCompatTextView reactionCount;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final ReactionsLayout reactionsLayout;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatCheckBox selectCheck;

    @NonNull
    public final OfflineStatusImageView offlineIcon;

    @NonNull
    public final AppCompatImageView starIcon;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final TagsTextView tagsText;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TallatiaTimerTextView timerText;

    @NonNull
    public final EqualHeightRollDraweeView rollImages;

    /**
     * The four public slots are plain mutable fields. Nothing in this class assigns them, so they
     * stay null until a subclass setter or a caller writes them.
     */
    public SourceCardModel cardModel;

    /**
     * Typed ItemActionListener, which is the parameter type of setItemHandler.
     */
    public ItemActionListener shareHandler;

    public ItemTouchListener cardHandler;

    public SelectionHost mediaHandler;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The order of these parameters fixes which view lands in which field. Several share the type
     * AppCompatImageView or AppCompatTextView, so two swapped arguments would compile without
     * complaint.
     */
    public FeedItemBinding3(Object _bindingComponent, View _root, AppCompatTextView title, ImageDraweeView avatarImage, FrameLayout mediaFrame, AppCompatImageView moreIcon, CommentViewGroup commentsGroup, AppCompatImageView pinIcon, View divider, ConstraintLayout contentLayout, BannerTextView bannerText, AppCompatImageView lockIcon, ReactionImageView reactionIcon, AppCompatTextView reactionCount, ImageView typeIcon, ReactionsLayout reactionsLayout, AppCompatTextView dateText, AppCompatCheckBox selectCheck, OfflineStatusImageView offlineIcon, AppCompatImageView starIcon, AppCompatTextView nameText, TagsTextView tagsText, AppCompatImageView shareIcon, AppCompatTextView countText, ConstraintLayout footerLayout, TallatiaTimerTextView timerText, EqualHeightRollDraweeView rollImages) {
        super(0, _root, _bindingComponent);
        this.title = title;
        this.avatarImage = avatarImage;
        this.mediaFrame = mediaFrame;
        this.moreIcon = moreIcon;
        this.commentsGroup = commentsGroup;
        this.pinIcon = pinIcon;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.bannerText = bannerText;
        this.lockIcon = lockIcon;
        this.reactionIcon = reactionIcon;
        this.reactionCount = reactionCount;
        this.typeIcon = typeIcon;
        this.reactionsLayout = reactionsLayout;
        this.dateText = dateText;
        this.selectCheck = selectCheck;
        this.offlineIcon = offlineIcon;
        this.starIcon = starIcon;
        this.nameText = nameText;
        this.tagsText = tagsText;
        this.shareIcon = shareIcon;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.timerText = timerText;
        this.rollImages = rollImages;
    }

    /**
     * Four of the five setters take the types of the four public slots. The NewItemCard passed to
     * setCommentHandler matches none of them, so where it is kept is left to the subclass.
     */
    public abstract void setCardModel(SourceCardModel cardModel);

    public abstract void setCardHandler(ItemTouchListener cardHandler);

    public abstract void setMediaHandler(SelectionHost mediaHandler);

    /** The row item actions (open, rename, share, move...), stored in shareHandler. */
    public abstract void setItemHandler(ItemActionListener itemHandler);

    public abstract void setCommentHandler(NewItemCard cardItem);
}
