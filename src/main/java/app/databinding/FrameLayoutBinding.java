package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Holds no view references; the root layout passed in is not stored.
 */
public final class FrameLayoutBinding implements o5.a_2 {

    public FrameLayoutBinding(@NonNull FrameLayout rootView) {
    }
}
