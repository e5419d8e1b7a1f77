/*
 * Holds direct references to the views of a layout whose root is a LinearLayout: a font edit text,
 * a validating input, a submit button and a message text. Callers reach these views without
 * looking them up by id. All five references are fixed at construction, and getRoot hands back the
 * root for attaching to a parent.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.ValidatingEditText;

public final class AddItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TallatiaFontEditText editText;

  @NonNull
  public final ValidatingEditText validatingInput;

  @NonNull
  public final TallatiaFontButton submitButton;

  @NonNull
  public final TallatiaFontTextView messageText;

  /**
   * Each argument is stored as given, and the parameters are marked non-null.
   */
  public AddItemBinding(@NonNull LinearLayout rootView, @NonNull TallatiaFontEditText editText,
      @NonNull ValidatingEditText validatingInput, @NonNull TallatiaFontButton submitButton,
      @NonNull TallatiaFontTextView messageText) {
    this.rootView = rootView;
    this.editText = editText;
    this.validatingInput = validatingInput;
    this.submitButton = submitButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
