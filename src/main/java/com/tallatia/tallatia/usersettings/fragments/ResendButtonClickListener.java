/*
 * Routes clicks on the resend view to VerifyEmailFragment.resendButtonClick;
 * VerifyEmailFragment_ViewBinding installs it, and its unbind removes it again.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import binding.DebouncingClickListener;

public final class ResendButtonClickListener extends DebouncingClickListener {
    public final VerifyEmailFragment fragment;

    public ResendButtonClickListener(VerifyEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.resendButtonClick();
    }
}
