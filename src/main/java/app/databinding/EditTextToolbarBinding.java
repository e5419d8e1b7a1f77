package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Fixed set of views for a screen with a toolbar and one text input, with no model bound to it.
 */
public final class EditTextToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The input field and its layout are separate arguments of different types; both must come from
   * the same inflated hierarchy as rootView.
   */
  public EditTextToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText inputField, @NonNull TextInputLayout inputLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
