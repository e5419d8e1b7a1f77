/*
 * Click listener whose doClick forwards to the fragment's onMoreInfo, which asks the presenter to
 * handle the info request.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.ui;

import android.view.View;

import b6.DebouncingClickListener;

public final class InfoClickListener extends DebouncingClickListener {
    public final CloseAccountFragment fragment;

    public InfoClickListener(CloseAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onMoreInfo();
    }
}
