/*
 * Updates the last name field's validity on each text change. Blank text resets it, any non-blank
 * text marks it valid, and null text leaves the field unchanged.
 */
package app.signup;

import android.text.Editable;
import android.text.TextWatcher;

import util.AppUtils;

public final class LastNameTextWatcher implements TextWatcher {

  public final SignUpFragment host;

  public LastNameTextWatcher(SignUpFragment host) {
    this.host = host;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Not implemented.
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s == null) {
      return;
    }
    if (AppUtils.isBlank(s.toString())) {
      host.binding.form.lastNameInput.resetValidity();
    } else {
      host.binding.form.lastNameInput.setValidity(true);
    }
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // Not implemented.
  }
}
