/*
 * Forwards a click, received through the overridden a(View), to the fragment's onSettings, which
 * tells the presenter that settings were requested.
 */
package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.view.View;

import b6.b_2;

public final class SettingsClickListener extends b_2 {

    public final SSDialogFragment fragment;

    public SettingsClickListener(SSDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a(View view) {
        fragment.onSettings();
    }
}
