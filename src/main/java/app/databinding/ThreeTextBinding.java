/*
 * Plain view binding that holds a FrameLayout, two text views and a ConstraintLayout container
 * under a ConstraintLayout root. The constructor only stores the views it is given, and getRoot
 * returns the root, with no state and no observers.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding implements ViewBinding {
    /**
     * Private, so callers reach the root through getRoot; container is a separate public field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final ConstraintLayout container;

    public ThreeTextBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
            @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.frame = frame;
        this.firstText = firstText;
        this.secondText = secondText;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
