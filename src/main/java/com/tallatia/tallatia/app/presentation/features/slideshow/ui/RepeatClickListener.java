package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on the continuous view to the fragment's repeat handler.
 */
public final class RepeatClickListener extends DebouncingOnClickListener {

    public final SSDialogFragment fragment;

    public RepeatClickListener(SSDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onRepeat();
    }
}
