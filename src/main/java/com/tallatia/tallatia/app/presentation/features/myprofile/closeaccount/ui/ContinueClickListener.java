/*
 * Click listener whose doClick forwards to the fragment's onContinue, which passes the click
 * straight to the presenter.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.ui;

import android.view.View;

import b6.DebouncingClickListener;

public final class ContinueClickListener extends DebouncingClickListener {
    public final CloseAccountFragment fragment;

    public ContinueClickListener(CloseAccountFragment finder) {
        fragment = finder;
    }

    @Override
    public void doClick(View view) {
        fragment.onContinue();
    }
}
