package com.tallatia.tallatia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tallatia.tallatia.R;

/**
 * View binding of empty_content, the blank row shown for list entries no other row type draws.
 */
public final class EmptyContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private EmptyContentBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates empty_content, unattached. */
    @NonNull
    public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
        return new EmptyContentBinding(inflater.inflate(R.layout.empty_content, null, false));
    }
}
