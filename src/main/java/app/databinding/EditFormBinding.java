/*
 * Declares the views of a form with name and email inputs, a message line, and confirm and cancel
 * buttons. The constructor stores each view once; there are no model variables or binding logic
 * here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {

  public static final int NO_ID = 0;

  /**
   * Cancel button
   */
  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Confirm Button
   */
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final AppCompatTextView messageView;

  /**
   * Name Input field in the form which is a EditText
   */
  @NonNull
  public final AppCompatEditText nameInput;

  /**
   * The parameters come in a different order from the fields, and each is stored under the field
   * of the same name, so callers must follow this positional order.
   */
  public EditFormBinding(Object _bindingComponent, View _root, AppCompatButton confirmButton,
      AppCompatTextView messageView, AppCompatButton cancelButton,
      AppCompatEditText nameInput, AppCompatEditText emailInput) {
    super(0, _root, _bindingComponent);
    this.confirmButton = confirmButton;
    this.messageView = messageView;
    this.cancelButton = cancelButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
  }
}
