/*
 * Abstract data-binding base for a comment card. It holds references to thirteen views and a
 * nested ReactionsItemBinding for the header, plus three variables that subclasses fill through
 * the abstract setters: a NewItemCard model, an action listener and a touch listener. The
 * constructor only copies what it receives, so looking up the views happens before construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.trending.ui.customviews.GalleNexDraweeView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import gallenex.GalleNexCardItem;
import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.NewItemCard;

public abstract class CommentItemBinding2 extends ViewDataBinding {
    public static final int defaultFlags = 0;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final CommentViewGroup commentsGroup;
    /**
     * Stored apart from the root handed to the superclass; the two come from separate parameters,
     * and nothing here requires them to be the same view.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatImageView thumbImage;
    @NonNull
    public final ReactionsItemBinding header;
    @NonNull
    public final ItemTypeImageDraweeView typeImage;
    @NonNull
    public final TallatiaTimerTextView timerText;
    @NonNull
    public final GalleNexDraweeView bubbleImage;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ReactionImageView reactionImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * These three variables are plain public fields, so assigning one directly changes the stored
     * value but does not mark anything dirty or schedule a rebind.
     */
    public NewItemCard model;
    public ItemActionListener item;
    public ItemTouchListener callbacks;

    public CommentItemBinding2(final Object o, final View view, final View rootView, final AppCompatImageView avatarImage, final ReactionsItemBinding header, final AppCompatTextView nameText, final CommentViewGroup commentsGroup, final AppCompatImageView thumbImage, final TallatiaTimerTextView timerText, final AppCompatTextView subtitleText, final GalleNexDraweeView bubbleImage, final ItemTypeImageDraweeView typeImage, final FrameLayout frame, final ReactionImageView reactionImage, final AppCompatImageView badgeImage, final AppCompatTextView footerText) {
        // The parameter order differs from the field order: header comes right after avatarImage,
        // and subtitleText comes before bubbleImage. Callers must follow the parameter list, not
        // the declarations.
        super(1, view, o);
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.header = header;
        this.nameText = nameText;
        this.commentsGroup = commentsGroup;
        this.thumbImage = thumbImage;
        this.timerText = timerText;
        this.subtitleText = subtitleText;
        this.bubbleImage = bubbleImage;
        this.typeImage = typeImage;
        this.frame = frame;
        this.reactionImage = reactionImage;
        this.badgeImage = badgeImage;
        this.footerText = footerText;
    }

    public abstract void setItem(final ItemActionListener p0);

    /**
     * Takes a GalleNexCardItem, while the model field is a NewItemCard.
     */
    public abstract void setAuthor(final GalleNexCardItem p0);

    public abstract void setState(final ItemTouchListener p0);
}
