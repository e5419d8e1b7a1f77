/*
 * Forwards each doClick to SetPasswordFragment.setPassword; SetPasswordFragment_ViewBinding
 * attaches one instance to the set-password button and detaches it in unbind.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import binding.DebouncingClickListener;

public final class SetPasswordClickListener extends DebouncingClickListener {
    public final SetPasswordFragment fragment;

    public SetPasswordClickListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.setPassword();
    }
}
