/*
 * Holds direct references to the views of a comment row so callers can reach them without lookups.
 * The constructor receives every view already resolved and stores each one once, and getRoot
 * exposes the top-level layout that ViewBinding requires. Nothing is bound or observed here:
 * callers set text, images and listeners on the public fields themselves.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import androidx.viewbinding.ViewBinding;

public final class CommentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton deleteButton;
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatImageButton editButton;
    @NonNull
    public final CommentViewGroup commentView;
    public final ImageDraweeView avatar;
    @NonNull
    public final AppCompatImageButton replyButton;
    @NonNull
    public final ReactionImageView reactionView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ReactionsLayout reactionsLayout;
    @NonNull
    public final AppCompatImageView iconView;
    public final AppCompatTextView timestampText;

    /**
     * Parameters arrive in a different order from the field declarations and are assigned by name.
     * Reordering the fields is harmless, but reordering the arguments changes which view lands in
     * which field.
     */
    public CommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ReactionImageView reactionView, ImageDraweeView avatar, @NonNull CommentViewGroup commentView, @NonNull ConstraintLayout rootLayout, @NonNull ReactionsLayout reactionsLayout, @NonNull AppCompatImageView iconView, AppCompatTextView timestampText, @NonNull AppCompatImageButton replyButton, @NonNull AppCompatImageButton editButton, @NonNull AppCompatImageButton deleteButton, AppCompatTextView countText) {
        this.rootView = rootView;
        this.reactionView = reactionView;
        this.avatar = avatar;
        this.commentView = commentView;
        this.rootLayout = rootLayout;
        this.reactionsLayout = reactionsLayout;
        this.iconView = iconView;
        this.timestampText = timestampText;
        this.replyButton = replyButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.countText = countText;
    }

    /**
     * Returns the private rootView, which is a separate field from the public rootLayout even
     * though both are ConstraintLayouts.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
