/*
 * Sends doClick from the sign-up-with-email button to SignUpFragment.onEmailSignUpButtonClick;
 * SignUpFragment_ViewBinding creates it and clears it from the button in unbind.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import binding.DebouncingClickListener;

public final class SignUpEmailButtonClickListener extends DebouncingClickListener {
    public final SignUpFragment fragment;

    public SignUpEmailButtonClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onEmailSignUpButtonClick();
    }
}
