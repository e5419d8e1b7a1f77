/*
 * Validates the email field as the user types. Blank text resets the field's validity. Any other
 * text is checked with AppUtils.isValidEmail, and the result is shown on the field and recorded as
 * Email Valid on the host's sign-up attempt.
 */
package app.signup;

import android.text.Editable;
import android.text.TextWatcher;

import org.json.JSONException;

import app.analytics.SignupTracker;
import util.AppUtils;

public final class EmailTextWatcher implements TextWatcher {

  public final SignUpFragment host;

  public EmailTextWatcher(SignUpFragment host) {
    this.host = host;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Not implemented.
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s != null) {
      String text = s.toString();

      // Blank text records nothing, so Email Valid keeps the value from the last non-blank check.
      if (AppUtils.isBlank(text)) {
        host.binding.form.emailInput.resetValidity();
      } else {
        boolean valid = AppUtils.isValidEmail(text);
        host.binding.form.emailInput.setValidity(valid);

        SignupTracker.SignupAttempt properties = host.analyticsProperties;
        try {
          // Each change overwrites the same key, so only the latest check is kept.
          properties.attributes.put("Email Valid", valid);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // Not implemented.
  }
}
