/*
 * Sends clicks on the view it is set on to the fragment's negative-button handler; the view
 * binding attaches it to the cancel button when that button exists.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.ui;

import android.view.View;

import binding.DebouncingClickListener;

final class NegativeClickListener extends DebouncingClickListener {
    private final DSMAFragment fragment;

    NegativeClickListener(DSMAFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.onNegativeButtonClick();
    }
}
