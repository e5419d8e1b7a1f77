/*
 * Checks email text for PreferenceTextEditFragment as values arrive from a text-change stream.
 * Each value is trimmed. Blank or well-formed text clears the field's error and enables save;
 * anything else shows the invalid-email error and disables save.
 */
package app.preferences;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;

import util.AppUtils;
import io.reactivex.observers.DisposableObserver;

public final class EmailValidationObserver extends DisposableObserver {

  public final PreferenceTextEditFragment fragment;

  public EmailValidationObserver(PreferenceTextEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onComplete() {
  }

  @Override
  public final void onError(@NonNull Throwable throwable) {
  }

  @Override
  public final void onNext(Object email) {
    // Each emission must be a CharSequence, as a text-change stream gives. Because the value is
    // trimmed first, text of only spaces counts as empty.
    String value = ((CharSequence) email).toString().trim();
    if (value.isEmpty() || AppUtils.isValidEmail(value)) {
      fragment.binding.layout.setError("");
      fragment.setSaveActionEnabled(true);
    } else {
      fragment.binding.layout.setError(fragment.getString(R.string.fragment_add_authorized_emails_invalid_email));
      fragment.setSaveActionEnabled(false);
    }
  }
}
