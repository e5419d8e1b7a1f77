package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on the close button to the fragment's close handler.
 */
public final class CloseClickListener extends DebouncingOnClickListener {

    public final SSDialogFragment fragment;

    public CloseClickListener(SSDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onCloseClick();
    }
}
