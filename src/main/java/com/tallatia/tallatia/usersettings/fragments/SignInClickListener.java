/*
 * Forwards a click on the sign-in button to AccountNotFoundFragment.onClickSignIn.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SignInClickListener extends DebouncingOnClickListener {

    public final AccountNotFoundFragment accountNotFoundFragment;

    public SignInClickListener(AccountNotFoundFragment accountNotFoundFragment) {
        this.accountNotFoundFragment = accountNotFoundFragment;
    }

    /**
     * DebouncingOnClickListener calls this for a click but drops repeats that arrive in quick
     * succession.
     */
    @Override
    public final void doClick(View source) {
        this.accountNotFoundFragment.onClickSignIn();
    }
}
