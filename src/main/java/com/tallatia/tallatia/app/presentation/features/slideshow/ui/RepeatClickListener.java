/*
 * Forwards a click, received through the overridden a(View), to the fragment's onRepeat, which
 * reports the repeat click to the presenter.
 */
package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.view.View;

import b6.b_2;

public final class RepeatClickListener extends b_2 {

    public final SSDialogFragment fragment;

    public RepeatClickListener(SSDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a(View view) {
        fragment.onRepeat();
    }
}
