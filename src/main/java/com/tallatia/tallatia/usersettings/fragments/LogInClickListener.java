/*
 * Forwards a click on the log-in text to AccountNotFoundFragment.onLogInClick.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LogInClickListener extends DebouncingOnClickListener {

    public final AccountNotFoundFragment accountNotFoundFragment;

    public LogInClickListener(AccountNotFoundFragment accountNotFoundFragment) {
        this.accountNotFoundFragment = accountNotFoundFragment;
    }

    /**
     * DebouncingOnClickListener calls this for a click but drops repeats that arrive in quick
     * succession.
     */
    @Override
    public final void doClick(View source) {
        this.accountNotFoundFragment.onLogInClick();
    }
}
