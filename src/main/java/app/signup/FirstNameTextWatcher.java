/*
 * Updates the first name field's validity on each text change. Blank text resets it, any other
 * text marks it valid with no further check of content, and null text is ignored.
 */
package app.signup;

import android.text.Editable;
import android.text.TextWatcher;

import util.AppUtils;

public final class FirstNameTextWatcher implements TextWatcher {

  public final SignUpFragment host;

  public FirstNameTextWatcher(SignUpFragment host) {
    this.host = host;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Not implemented.
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // Null text leaves the field's validity as it was.
    if (s == null) {
      return;
    }
    if (AppUtils.isBlank(s.toString())) {
      host.binding.form.firstNameInput.resetValidity();
    } else {
      host.binding.form.firstNameInput.setValidity(true);
    }
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // Not implemented.
  }
}
