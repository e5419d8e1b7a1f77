/*
 * View binding that holds a toolbar, an edit text, a counter text and the root ConstraintLayout,
 * all supplied to the constructor; getRoot returns the rootLayout argument.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarEditBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final TallatiaFontEditText inputEditText;

  @NonNull
  public final TallatiaFontTextView counterText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * rootLayout comes first and is also the view getRoot returns, since this class has no separate
   * root field.
   */
  public ToolbarEditBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TallatiaFontEditText inputEditText,
      @NonNull TallatiaFontTextView counterText) {
    this.inputEditText = inputEditText;
    this.counterText = counterText;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
