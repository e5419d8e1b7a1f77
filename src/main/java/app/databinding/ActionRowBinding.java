/*
 * Holds a row layout's constraint root together with two image views and an image button that the
 * caller has already found. Nothing here inflates or looks up views, and getRoot hands back the
 * root.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ActionRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatImageButton actionButton;

    public ActionRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon,
            @NonNull AppCompatImageButton actionButton
    ) {
        this.rootView = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
