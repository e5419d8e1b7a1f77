package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Holds no view references besides the root layout returned by getRoot().
 */
public final class FrameLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    public FrameLayoutBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    /** Binds an already inflated layout whose root is a FrameLayout. */
    @NonNull
    public static FrameLayoutBinding bind(@NonNull android.view.View rootView) {
        return new FrameLayoutBinding((FrameLayout) rootView);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
