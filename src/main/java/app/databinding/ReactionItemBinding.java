/*
 * Holds a reaction row's avatar, reaction image and count text under a ConstraintLayout root that
 * getRoot returns.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import androidx.viewbinding.ViewBinding;

public final class ReactionItemBinding implements ViewBinding {
    @NonNull
    public final ImageDraweeView avatarImage;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final ReactionImageView reactionImage;
    /**
     * Public as well as returned by getRoot, so callers can read the root directly.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters come in the order root, avatar, reaction image, count, which differs from the
     * field order; no lookup or null check is done here.
     */
    public ReactionItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageDraweeView avatarImage,
            @NonNull ReactionImageView reactionImage,
            @NonNull AppCompatTextView countText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.reactionImage = reactionImage;
        this.countText = countText;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
