/*
 * Text watcher that passes each change in the sign-up email field to SignUpFragment.onEmailChange;
 * only onTextChanged does work, while the before and after callbacks are empty.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import binding.ViewBindingUtils;

public final class SignUpEmailWatcher implements TextWatcher {
    public final SignUpFragment fragment;

    public SignUpEmailWatcher(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The text arrives as a CharSequence but onEmailChange takes an Editable, so it goes
        // through castParam first.
        Editable editable = (Editable)ViewBindingUtils.castParam(Editable.class, charSequence, "onTextChanged", "onEmailChange");
        this.fragment.onEmailChange(editable);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
