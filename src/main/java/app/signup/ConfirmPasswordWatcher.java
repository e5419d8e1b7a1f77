/*
 * Checks the confirmation field of ResetPasswordFragment after each edit by comparing it with
 * phoneInput. It marks nameInput valid or invalid and switches the save item on or off through
 * setSaveEnabled.
 */
package app.signup;

import android.text.Editable;
import android.text.TextWatcher;

import util.PasswordValidator;

public final class ConfirmPasswordWatcher implements TextWatcher {

    public final ResetPasswordFragment fragment;

    public ConfirmPasswordWatcher(ResetPasswordFragment fragment) {
    	this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //No Op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //No Op
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A match is judged only when both fields have text; if either is empty the field shows no
        // error, but save stays off.
        if (!editable.toString().equals("") && !fragment.binding.phoneInput.getText().toString().equals("")) {
            // Save needs an exact match and a password that PasswordValidator accepts; typing the
            // same text in both fields still leaves save disabled if the validator rejects it.
            if (editable.toString().equals(fragment.binding.phoneInput.getText().toString()) && PasswordValidator.isValid(fragment.binding.phoneInput.getText().toString())) {
                fragment.binding.nameInput.setValidity(true);
                fragment.setSaveEnabled(true);
            } else {
                fragment.binding.nameInput.setValidity(false);
                fragment.setSaveEnabled(false);

            }
        } else {
            fragment.binding.nameInput.setValidity(true);
            fragment.setSaveEnabled(false);
        }
        if(!editable.toString().equals("") && fragment.binding.nameInput.getText().toString().equals("")){
            fragment.binding.nameInput.setValidity(false);
        }
    }
}
