/*
 * Holds the views of a form layout with three ValidatingEditText inputs and a submit button. The
 * root stays private behind getRoot(), while a separate RelativeLayout is exposed as form.
 */
package app.databinding;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.ValidatingEditText;

public final class ValidatingFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final android.widget.RelativeLayout rootView;

  @NonNull
  public final android.widget.RelativeLayout form;

  @NonNull
  public final ValidatingEditText confirmInput;

  @NonNull
  public final ValidatingEditText emailInput;

  @NonNull
  public final ValidatingEditText passwordInput;

  @NonNull
  public final com.tallatia.tallatia.common.customviews.TallatiaFontButton submitButton;

  /**
   * The three inputs share a type, so their order here (confirm, email, password) must match the
   * caller's. A swap compiles but leaves each field pointing at the wrong input.
   */
  public ValidatingFormBinding(@NonNull android.widget.RelativeLayout rootView,
      @NonNull ValidatingEditText confirmInput, @NonNull ValidatingEditText emailInput,
      @NonNull ValidatingEditText passwordInput,
      @NonNull com.tallatia.tallatia.common.customviews.TallatiaFontButton submitButton,
      @NonNull android.widget.RelativeLayout form) {
    this.rootView = rootView;
    this.confirmInput = confirmInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.form = form;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }
}
