/*
 * Holds the views of a two-text layout: a root ConstraintLayout, a layoutRoot ConstraintLayout and
 * two text views. getRoot returns the root.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutTwoTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Only stores the given views and does no lookup, so the caller must supply views from the
   * matching layout.
   */
  public LayoutTwoTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText) {
    this.layoutRoot = layoutRoot;
    this.firstText = firstText;
    this.secondText = secondText;
    this.rootView = rootView;
  }

  /** The layout's root, kept for {@link #getRoot()}. */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
