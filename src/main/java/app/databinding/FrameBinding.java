/*
 * Wraps one frame layout as a view binding with no child views or data.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding
{
    public FrameBinding(@NonNull final FrameLayout rootView) {
        this.rootFrame = rootView;
    }

    @NonNull
    private final FrameLayout rootFrame;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the frame given to the constructor.
        return rootFrame;
    }
}
