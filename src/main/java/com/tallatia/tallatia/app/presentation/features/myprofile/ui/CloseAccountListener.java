/*
 * Installed on the close-account row by the fragment's view binding. A click that passes the
 * debounce reaches onCloseAccount, which only notifies the presenter.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@link DebouncingOnClickListener} forwarding clicks
 * to {@link AccountInformationFragment#onCloseAccount()}.
 */
public final class CloseAccountListener extends DebouncingOnClickListener {
    public final AccountInformationFragment target;

    public CloseAccountListener(AccountInformationFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View p1) {
        target.onCloseAccount();
    }
}
