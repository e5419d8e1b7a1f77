package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.LayoutBinding;

/**
 * Holds an action row's two icons and button; the root view is taken but not kept.
 */
public final class ActionRowBinding implements LayoutBinding {
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatImageButton actionButton;

    /**
     * Stores the views as given.
     */
    public ActionRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon,
            @NonNull AppCompatImageButton actionButton
    ) {
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionButton = actionButton;
    }
}
