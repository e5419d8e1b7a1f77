/*
 * Sends clicks on the view it is set on to the fragment's positive-button handler; the view
 * binding always attaches it to the required ok button.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.ui;

import android.view.View;

import binding.DebouncingClickListener;

final class PositiveClickListener extends DebouncingClickListener {
    private final DSMAFragment fragment;

    PositiveClickListener(DSMAFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.onPositiveButtonClick();
    }
}
