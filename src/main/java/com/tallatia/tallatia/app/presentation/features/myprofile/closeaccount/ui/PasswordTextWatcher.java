/*
 * Text watcher for the password field that reacts only in onTextChanged, calling the fragment's
 * onPasswordChanged, which rereads the field and sends its full text to the presenter.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class PasswordTextWatcher implements TextWatcher {
    public final CloseAccountFragment fragment;

    public PasswordTextWatcher(CloseAccountFragment finder) {
        fragment = finder;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        fragment.onPasswordChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
