/*
 * Forwards clicks on the create button to BrateDorFragment.createRollDomainClick, through the
 * doClick hook of DebouncingClickListener.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.ui;

import android.view.View;

import b6.DebouncingClickListener;

public final class CreateRollDomainClickListener extends DebouncingClickListener {
    public final BrateDorFragment fragment;

    public CreateRollDomainClickListener(BrateDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Delegates to the fragment, which asks the presenter to handle the click.
        fragment.createRollDomainClick();
    }
}
