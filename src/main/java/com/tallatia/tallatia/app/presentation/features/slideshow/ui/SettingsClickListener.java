package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on the settings view to the fragment's settings handler.
 */
public final class SettingsClickListener extends DebouncingOnClickListener {

    public final SSDialogFragment fragment;

    public SettingsClickListener(SSDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onSettings();
    }
}
