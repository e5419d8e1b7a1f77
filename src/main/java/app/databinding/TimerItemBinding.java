package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import androidx.viewbinding.ViewBinding;

/**
 * View-binding holder for a timer row; it only keeps view references and runs no binding logic.
 */
public final class TimerItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView actionImage;
    @NonNull
    public final ImageDraweeView avatarImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final TallatiaTimerTextView timerText;
    @NonNull
    public final AppCompatTextView titleText;

    public TimerItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView badgeImage,
            @NonNull AppCompatImageView actionImage,
            @NonNull TallatiaTimerTextView timerText,
            @NonNull ImageDraweeView avatarImage,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView statusText) {
        // The constructor's parameter order follows layout order, not field order, so callers must
        // pass the views in that order.
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.actionImage = actionImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timerText = timerText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
