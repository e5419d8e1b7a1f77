package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on the shuffle view to the fragment's shuffle handler.
 */
public final class ShuffleClickListener extends DebouncingOnClickListener {

    public final SSDialogFragment fragment;

    public ShuffleClickListener(SSDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onToggleShuffle();
    }
}
