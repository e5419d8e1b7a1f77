/*
 * Installed on the change-password text view by the fragment's view binding. A click that passes
 * the debounce reaches onChangePasswordClick, which only notifies the presenter.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@link DebouncingOnClickListener} forwarding clicks
 * to {@link AccountInformationFragment#onChangePasswordClick()}.
 */
public final class ChangePasswordListener extends DebouncingOnClickListener {
    public final AccountInformationFragment target;

    public ChangePasswordListener(AccountInformationFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View p1) {
        target.onChangePasswordClick();
    }
}
