package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps to onEmailSignUpButtonClick(). unbind() detaches it from the email button.
 */
public final class SignUpEmailButtonClickListener extends DebouncingOnClickListener {
    public final SignUpFragment fragment;

    public SignUpEmailButtonClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onEmailSignUpButtonClick();
    }
}
