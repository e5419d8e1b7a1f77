/*
 * Text watcher that passes each change in the sign-up last-name field to
 * SignUpFragment.onLastNameChange; only onTextChanged does work, while the before and after
 * callbacks are empty.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import binding.ViewBindingUtils;

public final class SignUpLastNameWatcher implements TextWatcher {
    public final SignUpFragment fragment;

    public SignUpLastNameWatcher(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The text arrives as a CharSequence but onLastNameChange takes an Editable, so it goes
        // through castParam first.
        Editable editable = (Editable)ViewBindingUtils.castParam(Editable.class, charSequence, "onTextChanged", "onLastNameChange");
        this.fragment.onLastNameChange(editable);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
