/*
 * Checks the new-password field of ResetPasswordFragment with PasswordValidator after each edit
 * and marks phoneInput valid or invalid. It then rechecks the match against nameInput and switches
 * save on or off through setSaveEnabled.
 */
package app.signup;

import android.text.Editable;
import android.text.TextWatcher;

import util.PasswordValidator;

public final class NewPasswordWatcher implements TextWatcher {

    public final ResetPasswordFragment fragment;

    public NewPasswordWatcher(ResetPasswordFragment fragment) {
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
        if (!editable.toString().equals("")) {
            boolean isValid = PasswordValidator.isValid(editable.toString());
            // A valid password turns save on only if the confirmation already has text; the match
            // check below can still turn it off.
            if (isValid) {
                fragment.binding.phoneInput.setValidity(true);
                if (!fragment.binding.nameInput.getText().toString().equals("")) {
                    fragment.setSaveEnabled(true);
                }
            } else {
                fragment.binding.phoneInput.setValidity(false);
                fragment.setSaveEnabled(false);
            }

            // The match check runs last; a match enables save only for a valid password.
            if (fragment.binding.nameInput.getText().toString().length() > 0) {
                // Example: a new password "secret99" with confirmation "secret9" marks the
                // confirmation invalid and disables save, even though the password itself is
                // valid.
                if (!fragment.binding.phoneInput.getText().toString().equals(fragment.binding.nameInput.getText().toString())) {
                    fragment.binding.nameInput.setValidity(false);
                    fragment.setSaveEnabled(false);
                } else {
                    fragment.binding.nameInput.setValidity(true);
                    fragment.setSaveEnabled(isValid);
                }
            }

        } else {
            // A cleared field shows no error. If the confirmation still has text, it is marked
            // invalid and save is disabled; with both fields empty, the save state is left as it
            // was.
            fragment.binding.phoneInput.setValidity(true);
            if (!fragment.binding.nameInput.getText().toString().equals("")) {
                fragment.binding.nameInput.setValidity(false);
                fragment.setSaveEnabled(false);
            }
        }

    }
}
