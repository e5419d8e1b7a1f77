/*
 * Holds a ConstraintLayout root and the TallatiaFontTextView inside it, and returns the root from
 * getRoot.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import androidx.viewbinding.ViewBinding;

public final class FontTextBinding2 implements ViewBinding {
  @NonNull
  public final TallatiaFontTextView text;

  public FontTextBinding2(@NonNull ConstraintLayout rootView, @NonNull TallatiaFontTextView text) {
        this.rootView = rootView;
    this.text = text;
  }

    /**
     * Set once in the constructor and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
