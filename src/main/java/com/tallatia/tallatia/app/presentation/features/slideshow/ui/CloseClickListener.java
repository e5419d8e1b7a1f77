/*
 * Forwards a click, received through the overridden a(View), to the fragment's onCloseClick, which
 * asks the presenter to close the slideshow.
 */
package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.view.View;

import b6.b_2;

public final class CloseClickListener extends b_2 {

    public final SSDialogFragment fragment;

    public CloseClickListener(SSDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a(View view) {
        fragment.onCloseClick();
    }
}
