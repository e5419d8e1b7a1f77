package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

/**
 * Holds no field, so the root view passed in is not kept.
 */
public final class FrameBinding implements ViewBinding
{
    public FrameBinding(@NonNull final FrameLayout rootView) {
    }

}
