/*
 * Binds an already inflated view tree by looking up an edit text, its TextInputLayout and a
 * MaterialToolbar under a LinearLayout root, and keeps all three as public final fields. Only bind
 * finds views. The constructor just stores them, and getRoot hands the LinearLayout back for
 * display.
 */
package app.databinding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.tallatia.tallatia.R;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

public final class EditTextToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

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

  /** Binds fragment_add_blocked_site: toolbar, site field and its input layout. */
  @NonNull
  public static EditTextToolbarBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and the checks are nested, so on failure id holds the
    // first missing view's id and the message names it. Example: if the edit text is found but the
    // input layout is not, the message names add_domain_text_input_layout and the toolbar is never
    // searched.
    int id = R.id.add_domain_edit_text;
    AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
    if (inputField != null) {
      id = R.id.add_domain_text_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout != null) {
        id = R.id.my_info_toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          // The cast requires the root to be a LinearLayout. Any other root type fails here with
          // ClassCastException, not with the missing-view exception.
          return new EditTextToolbarBinding((LinearLayout) rootView, inputField, inputLayout, toolbar);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
