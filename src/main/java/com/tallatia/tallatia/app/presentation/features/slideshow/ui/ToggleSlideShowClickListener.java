package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on the play/pause view to the fragment's slideshow toggle handler.
 */
public final class ToggleSlideShowClickListener extends DebouncingOnClickListener {

    public final SSDialogFragment fragment;

    public ToggleSlideShowClickListener(SSDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onToggleSlideShow();
    }
}
