package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps to setPassword(). unbind() detaches it from the button.
 */
public final class SetPasswordClickListener extends DebouncingOnClickListener {
    public final SetPasswordFragment fragment;

    public SetPasswordClickListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.setPassword();
    }
}
