/*
 * Click listener whose doClick forwards each click it receives to the fragment's onVelleNo
 * handler, which passes it on to the presenter.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.ui;

import android.view.View;

import b6.DebouncingClickListener;

public final class ArchiveClickListener extends DebouncingClickListener {
    public final CloseAccountFragment fragment;


    public ArchiveClickListener(CloseAccountFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void doClick(View view) {
        fragment.onVelleNo();
    }
}
