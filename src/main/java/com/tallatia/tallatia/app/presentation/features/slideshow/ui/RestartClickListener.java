package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on the restart view to the fragment's start-over handler.
 */
public final class RestartClickListener extends DebouncingOnClickListener {

    public final SSDialogFragment fragment;

    public RestartClickListener(SSDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onStartOver();
    }
}
