/*
 * Holds direct references to a ConstraintLayout root and to its LinearLayout container, action
 * button and a second ConstraintLayout, so callers reach these views without id lookups.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * rootView and rootLayout are separate arguments, and nothing here requires them to be the
     * same view. getRoot returns only rootView.
     */
    public ButtonContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout container, @NonNull AppCompatButton actionButton,
            @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.container = container;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
    }

    @NonNull
    private final ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
