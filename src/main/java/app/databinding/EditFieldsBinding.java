/*
 * Holds the views of an edit form whose root is a ConstraintLayout: name, email and phone
 * validating inputs, an error text and a toolbar. The references are fixed at construction, and
 * getRoot returns the same root that is stored in the public rootView field.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.tallatia.tallatia.common.customviews.ValidatingEditText;
import com.google.android.material.appbar.MaterialToolbar;

public final class EditFieldsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ValidatingEditText nameInput;

  @NonNull
  public final ValidatingEditText emailInput;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ValidatingEditText phoneInput;

  /**
   * Three parameters share the ValidatingEditText type, so swapping name, email or phone still
   * compiles but binds the wrong field.
   */
  public EditFieldsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValidatingEditText nameInput, @NonNull ValidatingEditText emailInput,
      @NonNull AppCompatTextView errorText, @NonNull MaterialToolbar toolbar,
      @NonNull ValidatingEditText phoneInput) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.errorText = errorText;
    this.toolbar = toolbar;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
