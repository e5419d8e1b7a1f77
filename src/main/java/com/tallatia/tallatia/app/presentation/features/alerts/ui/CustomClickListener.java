/*
 * Sends clicks on the view it is set on to the fragment's custom-button handler by overriding
 * doClick from DebouncingClickListener.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.ui;

import android.view.View;

import binding.DebouncingClickListener;

final class CustomClickListener extends DebouncingClickListener {
    private final DSMAFragment fragment;

    CustomClickListener(DSMAFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.onCustomButtonClick();
    }
}
