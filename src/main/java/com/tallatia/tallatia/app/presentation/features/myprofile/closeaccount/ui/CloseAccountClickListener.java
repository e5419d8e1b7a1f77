/*
 * Click listener whose doClick forwards to the fragment's onCloseAccount, which clears the
 * password field and then notifies the presenter.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.ui;

import android.view.View;

import b6.DebouncingClickListener;

public final class CloseAccountClickListener extends DebouncingClickListener {
    public final CloseAccountFragment fragment;

    public CloseAccountClickListener(CloseAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCloseAccount();
    }
}
