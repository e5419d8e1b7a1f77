/*
 * Forwards doClick from the Google sign-up button to SignUpFragment.onClickGPlusButton;
 * SignUpFragment_ViewBinding attaches it in its constructor and removes it in unbind.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import binding.DebouncingClickListener;

public final class SignUpGoogleClickListener extends DebouncingClickListener {
    public final SignUpFragment fragment;

    public SignUpGoogleClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClickGPlusButton();
    }
}
