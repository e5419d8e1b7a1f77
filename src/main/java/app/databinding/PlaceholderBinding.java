package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {

    public PlaceholderBinding(@NonNull View view) {
        this.rootView = view;
    }

    @NonNull
    private final View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
