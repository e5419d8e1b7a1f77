/*
 * Forwards doClick on the return-to-sign-in text to VerifyEmailFragment.returnToSignInClick;
 * VerifyEmailFragment_ViewBinding sets it on that view and clears it again in unbind.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import binding.DebouncingClickListener;

public final class VerifyEmailReturnToSignInClickListener extends DebouncingClickListener {
    public final VerifyEmailFragment fragment;

    public VerifyEmailReturnToSignInClickListener(VerifyEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.returnToSignInClick();
    }
}
