/*
 * Wraps an arbitrary root View with no child references; getRoot returns the view given to the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public PlaceholderBinding(@NonNull View view) {
        this.rootView = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
