/*
 * Holds the views of the forgot-password screen as a plain view binding with no data variables,
 * including a nested binding for the email-sent section. The constructor only stores the
 * references, and getRoot returns the scroll view passed first. Callers must therefore supply
 * views that belong to the same inflated layout.
 */
package app.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class ForgotPasswordBinding implements androidx.viewbinding.ViewBinding {


  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TallatiaFontEditText emailEditText;

  /**
   * A nested binding rather than a view; reach its views through its own fields.
   */
  @NonNull
  public final RelativeTextBinding emailSentInclude;

  @NonNull
  public final TallatiaFontTextView enterEmailText;

  @NonNull
  public final TallatiaFontTextView returnToSignIn;

  @NonNull
  public final TallatiaFontButton submitButton;

  @NonNull
  public final TallatiaFontTextView titleText;
  public ForgotPasswordBinding(@NonNull ScrollView rootView, @NonNull TallatiaFontEditText emailEditText,
      @NonNull RelativeTextBinding emailSentInclude, @NonNull TallatiaFontTextView enterEmailText,
      @NonNull TallatiaFontTextView returnToSignIn, @NonNull TallatiaFontButton submitButton,
        @NonNull TallatiaFontTextView titleText) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.emailSentInclude = emailSentInclude;
    this.enterEmailText = enterEmailText;
    this.returnToSignIn = returnToSignIn;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
