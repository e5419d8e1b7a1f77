package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Holds no view references; the root layout passed in is not stored.
 */
public final class FrameLayoutBinding implements androidx.viewbinding.ViewBinding {

    public FrameLayoutBinding(@NonNull FrameLayout rootView) {
    }
}
