/*
 * Forwards a click, received through the overridden a(View), to the fragment's onToggleShuffle,
 * which reports the shuffle click to the presenter.
 */
package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.view.View;

import b6.b_2;

public final class ShuffleClickListener extends b_2 {

    public final SSDialogFragment fragment;

    public ShuffleClickListener(SSDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a(View view) {
        fragment.onToggleShuffle();
    }
}
